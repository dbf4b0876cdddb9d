package com.melsario.JAGatherAd.channel.pdd.http.controller;

import com.melsario.JAGatherAd.api.request.ApiAdsHttpInterception;
import com.melsario.JAGatherAd.api.request.HttpRequestHelper;
import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.base.http.controller.BaseResourceRequestController;
import com.melsario.JAGatherAd.channel.pdd.http.bean.ResourceRequestResponse;

/**
 * Asks the Pdd exchange for an ad.
 */
public class ResourceRequestController extends BaseResourceRequestController {

    /**
     * Requests an ad for the placement; a failed request is tried again up to retryCount times.
     */
    public static void obtainResource(final ResourceBuilder.ResourceRequestParam param,
                                      final HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse> handler,
                                      int retryCount) {
        obtainResource(() -> ResourceBuilder.url(param), ResourceRequestResponse.class, handler, retryCount,
                again -> obtainResource(param, handler, again));
    }

    /**
     * Calls a win, impression or click URL of the ad, trying again up to retryCount times.
     */
    public static void reportUrl(String url, int retryCount) {
        ApiAdsHttpInterception.add(url, "pdd");
        HttpRequestHelper.report(url, retryCount, 0, true, true, null);
    }
}
