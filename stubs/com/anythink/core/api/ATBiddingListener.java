/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): where a bidding adapter answers.
 */
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
