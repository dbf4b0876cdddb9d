package com.melsario.JAGatherAd.api.ad.custom.splash;

import android.view.ViewGroup;

import com.melsario.JAGatherAd.api.ad.custom.BaseAdapterEvent;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

/**
 * What a splash adapter tells the SDK, and the container the SDK shows splash ads in.
 */
public interface SplashAdapterEvent extends BaseAdapterEvent {
    void adapterDidSkip(AdsChannelInfo channelInfo);

    void adapterDidTimeOver(AdsChannelInfo channelInfo);

    ViewGroup getAdContainer();

    /** The size a splash ad is asked for, in pixels. */
    float getCsjExpressViewWidth();

    float getCsjExpressViewHeight();
}
