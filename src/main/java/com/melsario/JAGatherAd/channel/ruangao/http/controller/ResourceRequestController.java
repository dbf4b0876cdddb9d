package com.melsario.JAGatherAd.channel.ruangao.http.controller;

import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.base.http.controller.BaseResourceBuilder;
import com.melsario.JAGatherAd.base.http.controller.BaseResourceRequestController;
import com.melsario.JAGatherAd.channel.ruangao.http.bean.ResourceRequestResponse;

/**
 * Asks the Ruangao exchange (or the Wm one, which speaks the same protocol) for an ad.
 */
public class ResourceRequestController extends BaseResourceRequestController {

    /**
     * Requests an ad for the channel's placement; a failed request is tried again up to retryCount times.
     */
    public static void obtainResource(final String channel, final BaseResourceBuilder.BaseResourceRequestParam param,
                                      final HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse> handler,
                                      int retryCount) {
        obtainResource(() -> ResourceBuilder.url(channel, param), ResourceRequestResponse.class, handler, retryCount,
                again -> obtainResource(channel, param, handler, again));
    }
}
