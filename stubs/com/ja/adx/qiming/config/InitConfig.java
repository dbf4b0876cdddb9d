/*
 * Stand-in for the QiMing ADX ad SDK (com.ja.adx.qiming, not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.ja.adx.qiming.config;

public class InitConfig {
    public final String appId;
    public final CustomController customController;

    private InitConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private CustomController customController;

        public Builder setCustomController(CustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
