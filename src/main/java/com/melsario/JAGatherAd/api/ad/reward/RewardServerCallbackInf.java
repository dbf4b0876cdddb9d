package com.melsario.JAGatherAd.api.ad.reward;

/**
 * What a channel says of a reward: whether Baidu verified it.
 */
public class RewardServerCallbackInf {
    public boolean bdRewardVerify;
}
