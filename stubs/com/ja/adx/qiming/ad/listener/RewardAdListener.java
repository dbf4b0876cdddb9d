/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.bean.RewardAdInfo;
import com.ja.adx.qiming.ad.error.Error;

public interface RewardAdListener {
    void onAdReceive(RewardAdInfo info);

    void onAdExpose(RewardAdInfo info);

    void onAdClick(RewardAdInfo info);

    void onAdClose(RewardAdInfo info);

    void onAdFailed(Error error);

    void onVideoError(RewardAdInfo info, String error);

    void onVideoSkip(RewardAdInfo info);

    void onVideoCompleted(RewardAdInfo info);

    void onAdReward(RewardAdInfo info);
}
