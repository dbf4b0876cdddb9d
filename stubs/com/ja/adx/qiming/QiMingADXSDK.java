/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming;

import android.content.Context;

import com.ja.adx.qiming.config.InitConfig;

public class QiMingADXSDK {
    private static final QiMingADXSDK INSTANCE = new QiMingADXSDK();
    private static boolean sPersonalizedAds = true;
    private InitConfig mConfig;

    public static QiMingADXSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitConfig config) {
        mConfig = config;
    }

    /** The config of the last init, null before. */
    public InitConfig getConfig() {
        return mConfig;
    }

    public static void setPersonalizedAds(boolean personalized) {
        sPersonalizedAds = personalized;
    }
}
