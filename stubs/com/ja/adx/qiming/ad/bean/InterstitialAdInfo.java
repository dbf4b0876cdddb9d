/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.bean;

import android.app.Activity;

import com.ja.adx.qiming.ad.listener.InterstitialAdListener;
import com.stub.ads.PlaceholderAd;

public class InterstitialAdInfo {
    private final InterstitialAdListener mListener;

    public InterstitialAdInfo(InterstitialAdListener listener) {
        mListener = listener;
    }

    public int getBidPrice() {
        return PlaceholderAd.PRICE;
    }

    public void sendWinNotice(int price) {
    }

    public void showInterstitial(Activity activity) {
        OverlayAd.show(activity, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClick(InterstitialAdInfo.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClose(InterstitialAdInfo.this);
            }
        });
        mListener.onAdExpose(this);
    }
}
