/*
 * Stand-in for the iFLY (com.shu.priory) ad SDK (not served): the called members only. Loads the
 * plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.shu.priory.conn;

import com.stub.ads.PlaceholderAd;

public class SplashDataRef {
    private Boolean mBiddingWon;

    public double getPrice() {
        return PlaceholderAd.PRICE / 100.0;
    }

    public void onBiddingSuccess() {
        mBiddingWon = true;
    }

    public void onBiddingFailure(int code, String reason) {
        mBiddingWon = false;
    }

    /** What the adapter reported of the auction: null before any notice. */
    public Boolean isBiddingWon() {
        return mBiddingWon;
    }
}
