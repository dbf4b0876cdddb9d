/*
 * Holds the exchange's bid answer as a tree of getter-only fields: seat bids, each with bids, each
 * with an image material, link URLs, a price and tracking URLs. There are no setters, so the
 * fields are filled only by whatever deserializer builds the object. Each getter returns its field
 * as it is, which is null when the answer left that key out.
 */
package com.melsario.JAGatherAd.channel.pdd.http.bean;

import java.util.List;

/**
 * The Pdd exchange's answer (OpenRTB style): seat bids, each bid with its material (adm: image
 * URLs), click and deep link URLs, price, and its win, impression and click URLs.
 */
public class ResourceRequestResponse {
    /**
     * Stays null when the answer has no seatbid key, so any level of seatbid, bid and adm may be
     * null.
     */
    private List<SeatbidBean> seatbid;

    public List<SeatbidBean> getSeatbid() {
        return seatbid;
    }

    public static class SeatbidBean {
        private List<BidBean> bid;

        public List<BidBean> getBid() {
            return bid;
        }

        public static class BidBean {
            private AdmBean adm;
            private String click_url;
            private String deeplink_url;
            /**
             * A boxed Float, so a bid without a price reads as null rather than zero.
             */
            private Float price;
            private List<String> iurl;
            private List<String> curl;
            private String nurl;

            public AdmBean getAdm() {
                return adm;
            }

            public String getClick_url() {
                return click_url;
            }

            public String getDeeplink_url() {
                return deeplink_url;
            }

            public Float getPrice() {
                return price;
            }

            public List<String> getIurl() {
                return iurl;
            }

            public List<String> getCurl() {
                return curl;
            }

            public String getNurl() {
                return nurl;
            }

            public static class AdmBean {
                private List<String> image_url;

                public List<String> getImage_url() {
                    return image_url;
                }
            }
        }
    }
}
