/*
 * Callbacks through which a channel adapter reports its ad's load, failure, exposure, click and
 * close to the SDK, each carrying the adapter's channel info.
 */
package com.melsario.JAGatherAd.api.ad.custom;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

/**
 * What every channel adapter tells the SDK about its ad.
 */
public interface BaseAdapterEvent {
    void adapterDidSucceed(AdsChannelInfo channelInfo);

    void adapterDidFailed(AdsChannelInfo channelInfo, AdsError error);

    void adapterDidExposure(AdsChannelInfo channelInfo);

    void adapterDidClicked(AdsChannelInfo channelInfo);

    void adapterDidClosed(AdsChannelInfo channelInfo);
}
