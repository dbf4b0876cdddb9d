/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.stub.ads.PlaceholderAd;

/**
 * Shows the placeholder over the activity's content; its close box takes it away again.
 */
final class OverlayAd {
    static void show(Activity activity, Runnable onClick, final Runnable onClose) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View[] view = new View[1];
        view[0] = PlaceholderAd.view(activity, onClick, new Runnable() {
            @Override
            public void run() {
                content.removeView(view[0]);
                onClose.run();
            }
        });
        content.addView(view[0]);
    }
}
