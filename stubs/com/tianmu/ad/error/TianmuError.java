/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu.ad.error;

public class TianmuError {
    private final int mCode;
    private final String mError;

    public TianmuError(int code, String error) {
        mCode = code;
        mError = error;
    }

    public int getCode() {
        return mCode;
    }

    public String getError() {
        return mError;
    }
}
