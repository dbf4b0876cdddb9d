/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): where an adapter reports a plain
 * (non-bidding) load.
 */
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... baseAds);

    void onAdLoadError(String errorCode, String errorMsg);
}
