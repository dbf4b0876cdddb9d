/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu.ad;

import android.content.Context;

import com.stub.ads.PlaceholderAd;
import com.tianmu.ad.bean.SplashAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.SplashAdListener;

public class SplashAd {
    private final Context mContext;
    private SplashAdListener mListener;
    private long mCountDownTime;

    public SplashAd(Context context) {
        mContext = context;
    }

    public void setCountDownTime(long countDownTime) {
        mCountDownTime = countDownTime;
    }

    public void setListener(SplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String slotId) {
        if (PlaceholderAd.isNoFill(slotId)) {
            mListener.onAdFailed(new TianmuError(-2001, "no fill"));
            return;
        }
        mListener.onAdReceive(new SplashAdInfo(mContext, mListener));
    }

    public void release() {
        mListener = null;
    }
}
