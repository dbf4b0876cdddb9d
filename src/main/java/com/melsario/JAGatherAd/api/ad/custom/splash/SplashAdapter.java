package com.melsario.JAGatherAd.api.ad.custom.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;

import java.lang.ref.SoftReference;

/**
 * A channel's splash adapter; it shows its ad in the SDK's container.
 */
public abstract class SplashAdapter extends BaseAdapter<SplashAdapterEvent> {

    public SplashAdapter(SoftReference<Activity> activity, SplashAdapterEvent listener) {
        super(activity, listener);
    }

    public ViewGroup getContainer() {
        return listener != null ? listener.getAdContainer() : null;
    }
}
