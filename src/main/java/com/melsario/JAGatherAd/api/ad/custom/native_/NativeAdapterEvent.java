package com.melsario.JAGatherAd.api.ad.custom.native_;

import android.view.ViewGroup;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.custom.BaseAdapterEvent;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

/**
 * What a native adapter tells the SDK, and where and how large the SDK shows express ads.
 */
public interface NativeAdapterEvent extends BaseAdapterEvent {
    void adapterDidRenderFailed(AdsChannelInfo channelInfo, AdsError error);

    /**
     * @param state "begin", "finish", "pause" or "error"
     */
    void adapterVideoState(AdsChannelInfo channelInfo, String state);

    ViewGroup getAdContainer();

    /** In dp. */
    int getExpressViewWidth();

    /** In dp; 0 for the ad's own height. */
    int getExpressViewHeight();
}
