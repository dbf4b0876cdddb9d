/*
 * Stand-in for the OPPO (com.heytap.msp.mobad) ad SDK (not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.stub.ads.PlaceholderAd;

/**
 * Loads on construction, as the real one does, and answers on the main looper afterwards; shows over the whole activity with the params'
 * bottom area below the ad.
 */
public class HotSplashAd {
    private IHotSplashListener mListener;
    private final SplashAdParams mParams;
    private ViewGroup mShownIn;
    private View mShown;

    public HotSplashAd(Context context, final String posId, final IHotSplashListener listener, SplashAdParams params) {
        mListener = listener;
        mParams = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (PlaceholderAd.isNoFill(posId)) {
                    listener.onAdFailed(10003, "no fill");
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public int getECPM() {
        return PlaceholderAd.PRICE;
    }

    public void showAd(Activity activity) {
        final IHotSplashListener listener = mListener;
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        View ad = PlaceholderAd.view(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                destroyAd();
                listener.onAdDismissed();
            }
        });
        page.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (mParams != null && mParams.bottomArea != null) {
            page.addView(mParams.bottomArea);
        }
        mShownIn = activity.findViewById(android.R.id.content);
        mShown = page;
        mShownIn.addView(page);
        listener.onAdShow("");
    }

    public void destroyAd() {
        if (mShownIn != null) {
            mShownIn.removeView(mShown);
            mShownIn = null;
        }
    }
}
