/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.bean;

import android.view.View;
import android.view.ViewGroup;

import com.ja.adx.qiming.ad.listener.NativeAdListener;
import com.ja.adx.qiming.ad.listener.NativeVideoAdListener;
import com.stub.ads.PlaceholderAd;

/**
 * A self-rendered ad: the host draws title, text and image into its own view and registers it;
 * registering exposes the ad, a tap on a click view clicks it, the close view closes it.
 */
public class NativeAdInfo {
    private final NativeAdListener mListener;

    public NativeAdInfo(NativeAdListener listener) {
        mListener = listener;
    }

    public int getBidPrice() {
        return PlaceholderAd.PRICE;
    }

    public void sendWinNotice(int price) {
    }

    public String getTitle() {
        return "Placeholder ad";
    }

    public String getDesc() {
        return "A plain ad of the stand-in";
    }

    public String getImageUrl() {
        return "";
    }

    public boolean isVideo() {
        return false;
    }

    public View getMediaView(ViewGroup container) {
        return null;
    }

    public void setVideoListener(NativeVideoAdListener listener) {
    }

    public void registerCloseView(View closeView) {
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAdClose(NativeAdInfo.this);
                }
            });
        }
    }

    public void registerView(ViewGroup adView, View... clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAdClick(NativeAdInfo.this);
                }
            });
        }
        mListener.onAdExpose(this);
    }
}
