/*
 * Stand-in for the iFLY (com.shu.priory) ad SDK (not served): the called members only. Loads the
 * plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.shu.priory;

import android.content.Context;
import android.view.ViewGroup;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;
import com.stub.ads.PlaceholderAd;

import java.util.HashMap;
import java.util.Map;

public class IFLYSplashAd {
    private final Context mContext;
    private final String mAdUnitId;
    private IFLYSplashListener mListener;
    private final Map<String, Object> mParameters = new HashMap<>();

    public IFLYSplashAd(Context context, String adUnitId, IFLYSplashListener listener) {
        mContext = context;
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void setParameter(String key, Object value) {
        mParameters.put(key, value);
    }

    public void loadAd() {
        if (PlaceholderAd.isNoFill(mAdUnitId)) {
            mListener.onAdFailed(new AdError(70200, "no fill"));
            return;
        }
        // Answers at once, on the caller's thread, with no network request, unlike the iFLY SDK,
        // which fetches the ad before it calls onAdLoaded.
        mListener.onAdLoaded(new SplashDataRef());
    }

    public void showAd(ViewGroup container) {
        final IFLYSplashListener listener = mListener;
        container.addView(PlaceholderAd.view(mContext, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdSkip();
            }
        }));
        listener.onAdExposure();
    }

    public void destroy() {
    }
}
