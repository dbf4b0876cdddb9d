/*
 * Mirrors the nested JSON answer: seat bids, each holding bids, each bid holding one material
 * object with its image list. Nothing defaults, so any level can be null or empty, and reaching
 * the first image URL means checking seatbid, bid, adm and img in turn.
 */
package com.melsario.JAGatherAd.channel.fancy.http.bean;

import java.util.List;

/**
 * The Fancy exchange's answer (OpenRTB style): seat bids, each bid with its material (adm:
 * images, deep link, landing page), price, win URL and trackers.
 */
public class ResourceRequestResponse {
    private List<SeatbidDTO> seatbid;

    public List<SeatbidDTO> getSeatbid() {
        return seatbid;
    }

    public static class SeatbidDTO {
        private List<BidDTO> bid;

        public List<BidDTO> getBid() {
            return bid;
        }

        public static class BidDTO {
            private AdmDTO adm;
            private String nurl;
            /**
             * Boxed Float, so an absent price is null rather than 0.
             */
            private Float price;
            /**
             * Each tracker list is null when the bid has none.
             */
            private List<String> imp_trackers;
            private List<String> click_trackers;

            public AdmDTO getAdm() {
                return adm;
            }

            public String getNurl() {
                return nurl;
            }

            public Float getPrice() {
                return price;
            }

            public List<String> getImp_trackers() {
                return imp_trackers;
            }

            public List<String> getClick_trackers() {
                return click_trackers;
            }

            public static class AdmDTO {
                private List<ImgDTO> img;
                private String dplink;
                /**
                 * Either dplink or land may be absent; each is null then.
                 */
                private String land;

                public List<ImgDTO> getImg() {
                    return img;
                }

                public String getDplink() {
                    return dplink;
                }

                public String getLand() {
                    return land;
                }

                public static class ImgDTO {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
