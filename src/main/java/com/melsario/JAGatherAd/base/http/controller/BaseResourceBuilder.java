package com.melsario.JAGatherAd.base.http.controller;

import com.melsario.JAGatherAd.base.http.base.Constants;

/**
 * Builds a channel's splash ad request from the placement's settings; each channel's ResourceBuilder
 * passes its channel name.
 */
public class BaseResourceBuilder {

    /**
     * A placement's settings as the mediation hands them over: its unit id, the click
     * sensitivity of the splash view and the app's WeChat id for mini-program ads.
     */
    public static class BaseResourceRequestParam {
        private String unitid;
        private String placementId;
        private double sensitivity;
        private String weChatApplication;

        public String getUnitid() {
            return unitid != null ? unitid : placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public double getSensitivity() {
            return sensitivity;
        }

        public String getWeChatApplication() {
            return weChatApplication;
        }
    }

    protected static String url(String channel, BaseResourceRequestParam param) {
        return Constants.serverRoot + "channel/" + channel + "/splash?slot=" + (param.getUnitid() == null ? "" : param.getUnitid());
    }
}
