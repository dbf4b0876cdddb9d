/*
 * The interstitial adapter base only fixes the listener type to InterstitialAdapterEvent, so
 * subclasses can also report video completion.
 */
package com.melsario.JAGatherAd.api.ad.custom.interstitial;

import android.app.Activity;

import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;

import java.lang.ref.SoftReference;

/**
 * A channel's interstitial adapter.
 */
public abstract class InterstitialAdapter extends BaseAdapter<InterstitialAdapterEvent> {

    public InterstitialAdapter(SoftReference<Activity> activity, InterstitialAdapterEvent listener) {
        super(activity, listener);
    }
}
