/*
 * Stand-in for the JD (JADYun, com.jd.ad.sdk) ad SDK (not served): the called members only. Loads
 * the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;

public class JADYunSdk {
    private static JADYunSdkConfig sConfig;

    public static void init(Context context, JADYunSdkConfig config) {
        sConfig = config;
    }

    /** The config of the last init, null before. */
    public static JADYunSdkConfig getConfig() {
        return sConfig;
    }

    public static String getSDKVersion() {
        return "stand-in 1.0";
    }
}
