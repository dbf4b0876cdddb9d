/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu.ad.bean;

import android.content.Context;
import android.view.View;

import com.stub.ads.PlaceholderAd;
import com.tianmu.ad.listener.SplashAdListener;

public class SplashAdInfo {
    private final View mView;
    private final SplashAdListener mListener;

    public SplashAdInfo(Context context, final SplashAdListener listener) {
        mListener = listener;
        mView = PlaceholderAd.view(context, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(SplashAdInfo.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose(SplashAdInfo.this);
            }
        });
    }

    public int getBidPrice() {
        return PlaceholderAd.PRICE;
    }

    public void sendWinNotice(int price) {
    }

    public View getSplashAdView() {
        return mView;
    }

    public void render() {
        mListener.onAdExpose(this);
    }
}
