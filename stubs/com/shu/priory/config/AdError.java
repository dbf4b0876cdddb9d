/*
 * Stand-in for the iFLY (com.shu.priory) ad SDK (not served): the called members only. Loads the
 * plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.shu.priory.config;

public class AdError {
    private final int mErrorCode;
    private final String mErrorDescription;

    public AdError(int errorCode, String errorDescription) {
        mErrorCode = errorCode;
        mErrorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }
}
