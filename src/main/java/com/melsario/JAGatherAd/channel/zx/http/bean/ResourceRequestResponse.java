package com.melsario.JAGatherAd.channel.zx.http.bean;

import java.util.List;

/**
 * The Zx exchange's answer: its ads, each with picture, landing page, interaction type, price,
 * report URLs, app download info and download/install trackers.
 */
public class ResourceRequestResponse {
    public List<AdsDTO> ads;

    public static class AdsDTO {
        public Double price;
        public String lp;
        public ImageDTO image;
        public String nurl;
        public List<String> pm;
        public List<String> cm;
        public String deeplink;
        /** 3: download, 9: WeChat mini program. */
        public Integer interact_type;
        public String wxoid;
        public String wxp;
        public AppInfoDTO app_info;
        public EmDTO em;
    }

    public static class ImageDTO {
        public String url;
    }

    public static class AppInfoDTO {
        public String url;
        public String app_name;
        public String app_icon;
        public String app_version;
        public String developer_name;
    }

    public static class EmDTO {
        public List<String> download_start;
        public List<String> download_finish;
        public List<String> install_start;
        public List<String> install_finish;
    }
}
