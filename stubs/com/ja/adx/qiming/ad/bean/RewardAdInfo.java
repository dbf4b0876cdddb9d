/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.bean;

import android.app.Activity;

import com.ja.adx.qiming.ad.listener.RewardAdListener;
import com.stub.ads.PlaceholderAd;

/**
 * The "video" is the placeholder over the activity; its close box ends it: played to the end,
 * rewarded, closed.
 */
public class RewardAdInfo {
    private final RewardAdListener mListener;

    public RewardAdInfo(RewardAdListener listener) {
        mListener = listener;
    }

    public int getBidPrice() {
        return PlaceholderAd.PRICE;
    }

    public void sendWinNotice(int price) {
    }

    public void showRewardAd(Activity activity) {
        OverlayAd.show(activity, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClick(RewardAdInfo.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onVideoCompleted(RewardAdInfo.this);
                mListener.onAdReward(RewardAdInfo.this);
                mListener.onAdClose(RewardAdInfo.this);
            }
        });
        mListener.onAdExpose(this);
    }
}
