/*
 * Stand-in for the JD (JADYun, com.jd.ad.sdk) ad SDK (not served): the called members only. Loads
 * the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    public final String appId;
    public final boolean enableLog;
    public final JADPrivateController privateController;

    private JADYunSdkConfig(Builder builder) {
        appId = builder.appId;
        enableLog = builder.enableLog;
        privateController = builder.privateController;
    }

    public static class Builder {
        private String appId;
        private boolean enableLog;
        private JADPrivateController privateController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setPrivateController(JADPrivateController privateController) {
            this.privateController = privateController;
            return this;
        }

        public JADYunSdkConfig build() {
            return new JADYunSdkConfig(this);
        }
    }
}
