package com.melsario.JAGatherAd.api.ad.custom.reward;

import com.melsario.JAGatherAd.api.ad.custom.BaseAdapterEvent;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

/**
 * What a reward video adapter tells the SDK.
 */
public interface RewardAdapterEvent extends BaseAdapterEvent {
    void adapterAdReward(AdsChannelInfo channelInfo);

    void adapterVideoComplete(AdsChannelInfo channelInfo);

    void adapterVideoSkipped(AdsChannelInfo channelInfo);
}
