/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so; a bidding token is the slot with its price.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String sAppsid;
    private final String mAppsid;

    private BDAdConfig(String appsid) {
        mAppsid = appsid;
    }

    public void init() {
        sAppsid = mAppsid;
    }

    /** The app id of the last init, null before. */
    public static String getAppsid() {
        return sAppsid;
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
