package com.melsario.JAGatherAd.channel.ruangao.http.controller;

import com.melsario.JAGatherAd.base.http.base.Constants;

/**
 * Builds the Ruangao ad request from the placement's settings.
 */
public class ResourceBuilder {

    /**
     * A placement's settings as the mediation hands them over: its unit id, the click
     * sensitivity of the splash view and the app's WeChat id for mini-program ads.
     */
    public static class ResourceRequestParam {
        private String unitid;
        private double sensitivity;
        private String weChatApplication;

        public String getUnitid() {
            return unitid;
        }

        public double getSensitivity() {
            return sensitivity;
        }

        public String getWeChatApplication() {
            return weChatApplication;
        }
    }

    public static String url(ResourceRequestParam param) {
        return Constants.serverRoot + "channel/ruangao/splash?slot=" + (param.getUnitid() == null ? "" : param.getUnitid());
    }
}
