/*
 * Stand-in for the Tianmu ad SDK (not served): the called members only. Loads the plain
 * placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.tianmu;

import android.content.Context;

public class TianmuSDK {
    private static final TianmuSDK INSTANCE = new TianmuSDK();
    private String mAppId;

    public static TianmuSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        mAppId = appId;
    }

    public boolean isInit() {
        return mAppId != null;
    }

    public String getSdkVersion() {
        return "stand-in 1.0";
    }
}
