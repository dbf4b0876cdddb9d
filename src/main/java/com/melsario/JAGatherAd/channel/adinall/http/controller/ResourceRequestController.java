package com.melsario.JAGatherAd.channel.adinall.http.controller;

import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.base.http.controller.BaseResourceRequestController;
import com.melsario.JAGatherAd.channel.adinall.http.bean.ResourceRequestResponse;

/**
 * Asks the AdinAll exchange for an ad.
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
}
