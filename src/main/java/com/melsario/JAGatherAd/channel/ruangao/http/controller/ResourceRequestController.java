package com.melsario.JAGatherAd.channel.ruangao.http.controller;

import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;
import com.melsario.JAGatherAd.channel.ruangao.http.bean.ResourceRequestResponse;

/**
 * Asks the Ruangao exchange for an ad.
 */
public class ResourceRequestController {

    /**
     * Requests an ad for the placement; a failed request is tried again up to retryCount times.
     */
    public static void obtainResource(final ResourceBuilder.ResourceRequestParam param,
                                      final HttpAdvancedRequest.AdvancedResponseHandler<ResourceRequestResponse> handler,
                                      final int retryCount) {
        HttpAdvancedRequest<ResourceRequestResponse> request = new HttpAdvancedRequest<ResourceRequestResponse>() {
            @Override
            public String getUrl() {
                return ResourceBuilder.url(param);
            }

            @Override
            public AdvancedResponseHandler getResponseHandler() {
                return new AdvancedResponseHandler<ResourceRequestResponse>() {
                    @Override
                    public void onRequestSuccess(ResourceRequestResponse response) {
                        handler.onRequestSuccess(response);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (code == 100000 && retryCount > 0) {
                            obtainResource(param, handler, retryCount - 1);
                        } else {
                            handler.onRequestFailure(code, msg);
                        }
                    }
                };
            }
        };
        request.responseClass = ResourceRequestResponse.class;
        request.start();
    }
}
