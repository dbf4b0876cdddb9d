package com.melsario.JAGatherAd.api.ad.custom.interstitial;

import com.melsario.JAGatherAd.api.ad.custom.BaseAdapterEvent;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

/**
 * What an interstitial adapter tells the SDK.
 */
public interface InterstitialAdapterEvent extends BaseAdapterEvent {
    void adapterVideoComplete(AdsChannelInfo channelInfo);
}
