/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.config;

/**
 * The device identifiers the app lets the SDK use; none by default.
 */
public abstract class CustomController {
    public String getDevImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public LocationProvider getLocation() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getDevVaid() {
        return null;
    }
}
