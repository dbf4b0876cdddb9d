/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu.ad.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.stub.ads.PlaceholderAd;
import com.tianmu.ad.listener.RewardAdListener;

/**
 * The "video" is the placeholder view over the activity; its close box ends it: played to the
 * end, rewarded, closed.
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
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View[] view = new View[1];
        view[0] = PlaceholderAd.view(activity, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClick(RewardAdInfo.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                content.removeView(view[0]);
                mListener.onVideoCompleted(RewardAdInfo.this);
                mListener.onAdReward(RewardAdInfo.this);
                mListener.onAdClose(RewardAdInfo.this);
            }
        });
        content.addView(view[0]);
        mListener.onAdExpose(this);
    }
}
