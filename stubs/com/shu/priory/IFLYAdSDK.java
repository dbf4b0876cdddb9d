/*
 * Stand-in for the iFLY (com.shu.priory) ad SDK (not served): the called members only. Loads the
 * plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot declared so.
 */
package com.shu.priory;

import android.content.Context;

public class IFLYAdSDK {
    private static boolean sInit;

    public static void init(Context context) {
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static String getVersion() {
        return "stand-in 1.0";
    }
}
