/*
 * Ties the adapter base to RewardAdapterEvent, so subclasses report rewards, completion, skips and
 * verification through the given listener.
 */
package com.melsario.JAGatherAd.api.ad.custom.reward;

import android.app.Activity;

import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;

import java.lang.ref.SoftReference;

/**
 * A channel's reward video adapter.
 */
public abstract class RewardAdapter extends BaseAdapter<RewardAdapterEvent> {

    public RewardAdapter(SoftReference<Activity> activity, RewardAdapterEvent listener) {
        super(activity, listener);
    }
}
