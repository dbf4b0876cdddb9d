package com.melsario.JAGatherAd.channel.ruangao.http.bean;

import java.util.List;

/**
 * The Ruangao exchange's answer: one ad with its picture, landing page, price, win URL and
 * impression and click trackers.
 */
public class ResourceRequestResponse {
    public AdDTO ad;

    public static class AdDTO {
        public String image;
        public String landing;
        public Double price;
        public String win;
        public List<String> expose;
        public List<String> click;
    }
}
