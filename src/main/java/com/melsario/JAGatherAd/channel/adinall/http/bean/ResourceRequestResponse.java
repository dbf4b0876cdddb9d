/*
 * Maps the exchange's JSON answer onto private fields with getters and no setters, so each value
 * is whatever the parser filled in. A key the answer lacks leaves its field null, the boxed
 * Integer fields and each URL list included.
 */
package com.melsario.JAGatherAd.channel.adinall.http.bean;

import java.util.List;

/**
 * The AdinAll exchange's answer: its ads, each with picture, landing page or download, price and
 * report URLs.
 */
public class ResourceRequestResponse {
    /**
     * Null when the answer has no ads key.
     */
    private List<AdsDTO> ads;

    public List<AdsDTO> getAds() {
        return ads;
    }

    public static class AdsDTO {
        private String imgurl;
        private String deeplink;
        /**
         * Boxed, so a missing price stays null; unboxing it into an int throws
         * NullPointerException.
         */
        private Integer price;
        /** 2: the click URL downloads an app. */
        private Integer adct;
        private String clickurl;
        private String app_name;
        /**
         * No list defaults to empty; an absent list is null, so check before looping over it.
         */
        private List<String> imgtracking;
        private List<String> thclkurl;
        private List<String> download_urls;
        private List<String> downloaded_urls;
        private List<String> install_urls;
        private List<String> installed_urls;

        public String getImgurl() {
            return imgurl;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getAdct() {
            return adct;
        }

        public String getClickurl() {
            return clickurl;
        }

        public String getApp_name() {
            return app_name;
        }

        public List<String> getImgtracking() {
            return imgtracking;
        }

        public List<String> getThclkurl() {
            return thclkurl;
        }

        public List<String> getDownload_urls() {
            return download_urls;
        }

        public List<String> getDownloaded_urls() {
            return downloaded_urls;
        }

        public List<String> getInstall_urls() {
            return install_urls;
        }

        public List<String> getInstalled_urls() {
            return installed_urls;
        }
    }
}
