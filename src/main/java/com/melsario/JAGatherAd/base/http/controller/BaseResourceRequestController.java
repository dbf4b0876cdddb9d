package com.melsario.JAGatherAd.base.http.controller;

import com.melsario.JAGatherAd.base.http.base.HttpAdvancedRequest;

/**
 * Asks an exchange for an ad: each channel's ResourceRequestController passes its URL, its response
 * class and how to ask again; a failed request (code 100000) is tried again up to retryCount times.
 */
public class BaseResourceRequestController {

    /** The request URL, built when the request starts. */
    protected interface UrlSource {
        String url();
    }

    /** Asks again with one try fewer. */
    protected interface Retry {
        void again(int retryCount);
    }

    protected static <R> void obtainResource(final UrlSource url, Class<R> responseClass,
                                             final HttpAdvancedRequest.AdvancedResponseHandler<R> handler,
                                             final int retryCount, final Retry retry) {
        HttpAdvancedRequest<R> request = new HttpAdvancedRequest<R>() {
            @Override
            public String getUrl() {
                return url.url();
            }

            @Override
            public AdvancedResponseHandler getResponseHandler() {
                return new AdvancedResponseHandler<R>() {
                    @Override
                    public void onRequestSuccess(R response) {
                        handler.onRequestSuccess(response);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (code == 100000 && retryCount > 0) {
                            retry.again(retryCount - 1);
                        } else {
                            handler.onRequestFailure(code, msg);
                        }
                    }
                };
            }
        };
        request.responseClass = responseClass;
        request.start();
    }
}
