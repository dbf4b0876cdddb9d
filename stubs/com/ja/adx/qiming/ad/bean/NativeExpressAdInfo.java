/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.bean;

import android.content.Context;
import android.view.View;

import com.ja.adx.qiming.ad.listener.NativeExpressAdListener;
import com.ja.adx.qiming.ad.listener.NativeVideoAdListener;
import com.stub.ads.PlaceholderAd;

/**
 * An SDK-rendered ad: the placeholder view; render() exposes it.
 */
public class NativeExpressAdInfo {
    private final NativeExpressAdListener mListener;
    private final View mView;

    public NativeExpressAdInfo(Context context, final NativeExpressAdListener listener) {
        mListener = listener;
        mView = PlaceholderAd.view(context, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(NativeExpressAdInfo.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose(NativeExpressAdInfo.this);
            }
        });
    }

    public int getBidPrice() {
        return PlaceholderAd.PRICE;
    }

    public void sendWinNotice(int price) {
    }

    public void setVideoListener(NativeVideoAdListener listener) {
    }

    public View getNativeExpressAdView() {
        return mView;
    }

    public void render() {
        mListener.onAdExpose(this);
    }
}
