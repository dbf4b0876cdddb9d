/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so; a bidding token is the slot with its price.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.stub.ads.PlaceholderAd;

import java.util.LinkedHashMap;

/**
 * The "video" is the placeholder over the activity; its close box ends it: played to the end,
 * reward verified, closed.
 */
public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }

    private final Activity mActivity;
    private final String mAdPlaceId;
    private final RewardVideoAdListener mListener;

    public RewardVideoAd(Activity activity, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        mActivity = activity;
        mAdPlaceId = adPlaceId;
        mListener = listener;
    }

    public String getBiddingToken() {
        return mAdPlaceId + ":" + PlaceholderAd.PRICE;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void load() {
        if (PlaceholderAd.isNoFill(mAdPlaceId)) {
            mListener.onAdFailed("no fill");
            return;
        }
        mListener.onAdLoaded();
        mListener.onVideoDownloadSuccess();
    }

    public void loadBiddingAd(String biddingSource) {
        load();
    }

    public int getECPMLevel() {
        return PlaceholderAd.PRICE;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void show() {
        final ViewGroup content = mActivity.findViewById(android.R.id.content);
        final View[] view = new View[1];
        view[0] = PlaceholderAd.view(mActivity, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                content.removeView(view[0]);
                mListener.playCompletion();
                mListener.onRewardVerify(true);
                mListener.onAdClose(1f);
            }
        });
        content.addView(view[0]);
        mListener.onAdShow();
    }
}
