/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad;

import android.content.Context;

import com.ja.adx.qiming.ad.bean.InterstitialAdInfo;
import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.InterstitialAdListener;
import com.stub.ads.PlaceholderAd;

public class InterstitialAd {
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String slotId) {
        if (PlaceholderAd.isNoFill(slotId)) {
            mListener.onAdFailed(new Error(-1001, "no fill"));
            return;
        }
        mListener.onAdReceive(new InterstitialAdInfo(mListener));
    }
}
