/*
 * Wraps the URL in a BaseRequest whose callback decides on retries, and starts it on the main
 * looper once the delay passes. A code of zero or below, or of 400 and up, counts as failure while
 * tries remain; otherwise the listener, if any, gets the last code.
 */
package com.melsario.JAGatherAd.api.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import mediation.sdk.core.internal.net.request.BaseRequest;
import mediation.sdk.core.internal.net.request.HttpCallback;

/**
 * Calls an ad's report URL (exposure, click, download and install trackers).
 */
public class HttpRequestHelper {

    public interface ReportListener {
        void onReported(int code);
    }

    /**
     * Calls the URL after delayMillis, trying again up to retryCount times while it fails.
     */
    public static void report(final String url, final int retryCount, int delayMillis, boolean get, boolean async,
                              final ReportListener listener) {
        // A null or empty URL is dropped and the listener never hears of it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final BaseRequest request = new BaseRequest() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public HttpCallback getCallback() {
                return new HttpCallback() {
                    @Override
                    public void onResponse(int code, String content) {
                        if ((code <= 0 || code >= 400) && retryCount > 0) {
                            // Each retry runs at once with one try fewer, so retryCount 2 allows
                            // three requests at most.
                            report(url, retryCount - 1, 0, true, true, listener);
                        } else if (listener != null) {
                            listener.onReported(code);
                        }
                    }
                };
            }
        };
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                request.start();
            }
        }, delayMillis);
    }
}
