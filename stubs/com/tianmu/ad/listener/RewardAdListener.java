/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.RewardAdInfo;
import com.tianmu.ad.error.TianmuError;

public interface RewardAdListener {
    void onAdReceive(RewardAdInfo rewardAdInfo);

    void onAdReward(RewardAdInfo rewardAdInfo);

    void onAdExpose(RewardAdInfo rewardAdInfo);

    void onAdClick(RewardAdInfo rewardAdInfo);

    void onAdClose(RewardAdInfo rewardAdInfo);

    void onVideoSkip(RewardAdInfo rewardAdInfo);

    void onVideoCompleted(RewardAdInfo rewardAdInfo);

    void onVideoError(RewardAdInfo rewardAdInfo, String error);

    void onAdFailed(TianmuError error);
}
