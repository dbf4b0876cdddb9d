package com.melsario.JAGatherAd.api.ad.custom.reward;

import com.melsario.JAGatherAd.api.ad.custom.BaseAdapterEvent;
import com.melsario.JAGatherAd.api.ad.reward.RewardServerCallbackInf;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

/**
 * What a reward video adapter tells the SDK.
 */
public interface RewardAdapterEvent extends BaseAdapterEvent {
    void adapterAdReward(AdsChannelInfo channelInfo);

    void adapterVideoComplete(AdsChannelInfo channelInfo);

    void adapterVideoSkipped(AdsChannelInfo channelInfo);

    /**
     * What the channel says of the reward, for the app's server.
     */
    void postRewardServerInf(RewardServerCallbackInf info, AdsChannelInfo channelInfo);
}
