package com.melsario.JAGatherAd.channel.pdd.http.controller;

import com.melsario.JAGatherAd.base.http.base.Constants;

/**
 * Builds the Pdd ad request from the placement's settings.
 */
public class ResourceBuilder {

    /**
     * A placement's settings as the mediation hands them over: its unit id, the click
     * sensitivity of the splash view, the app's WeChat id for mini-program ads, and the exchange's
     * ADX id, bid floor, tag and templates.
     */
    public static class ResourceRequestParam {
        private String unitid;
        private String placementId;
        private double sensitivity;
        private String adxId;
        private Float bidFloor;
        private String tagId;
        private String templatesId;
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

        public void setSensitivity(double sensitivity) {
            this.sensitivity = sensitivity;
        }

        public void setAdxId(String adxId) {
            this.adxId = adxId;
        }

        public void setBidFloor(Float bidFloor) {
            this.bidFloor = bidFloor;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTemplatesId(String templatesId) {
            this.templatesId = templatesId;
        }

        public String getWeChatApplication() {
            return weChatApplication;
        }
    }

    public static String url(ResourceRequestParam param) {
        String slot = param.tagId != null ? param.tagId : param.getUnitid();
        return Constants.serverRoot + "channel/pdd/splash?slot=" + (slot == null ? "" : slot);
    }
}
