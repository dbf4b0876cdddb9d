package com.dalvafen.modulelogin.ad.platform;

/**
 * One ad platform: its code (as the server and the ODM advert list give it) and its factory
 * name, the key of its settings.
 */
public class BaseADPlatform {
    private final int mPlatformCode;
    private final String mPlatformName;

    public BaseADPlatform(int platformCode, String platformName) {
        mPlatformCode = platformCode;
        mPlatformName = platformName;
    }

    public int getPlatformCode() {
        return mPlatformCode;
    }

    public String getPlatformName() {
        return mPlatformName;
    }
}
