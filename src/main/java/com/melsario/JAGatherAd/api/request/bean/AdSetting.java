package com.melsario.JAGatherAd.api.request.bean;

import java.util.List;

/**
 * A placement's ad strategy from the SDK's server: its A/B test groups (with traffic shares), each
 * with segments of sources (platform, source id, bidding switch, fallback kind, eCPM and the
 * source's own settings).
 */
public class AdSetting {
    private String placementId;
    private DataDTO data;

    public String getPlacementId() {
        return placementId;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<AbTestItemsDTO> abTestItems;

        public List<AbTestItemsDTO> getAbTestItems() {
            return abTestItems;
        }

        public static class AbTestItemsDTO {
            private String abTestItemId;
            private String abTestItemName;
            private Double trafficVariation;
            private List<SegmentListDTO> segmentList;

            public String getAbTestItemId() {
                return abTestItemId;
            }

            public String getAbTestItemName() {
                return abTestItemName;
            }

            public Double getTrafficVariation() {
                return trafficVariation;
            }

            public static class SegmentListDTO {
                private String segmentName;
                private List<SourceListDTO> sourceList;

                public String getSegmentName() {
                    return segmentName;
                }

                public static class SourceListDTO {
                    private String platformId;
                    private String sourceId;
                    private Integer headerBiddingSwitch;
                    private Integer bottomType;
                    private int ecpm;
                    private SourceInfoDTO sourceInfo;

                    public String getPlatformId() {
                        return platformId;
                    }

                    public String getSourceId() {
                        return sourceId;
                    }

                    public Integer getHeaderBiddingSwitch() {
                        return headerBiddingSwitch;
                    }

                    public Integer getBottomType() {
                        return bottomType;
                    }

                    public int getEcpm() {
                        return ecpm;
                    }

                    public void setEcpm(int ecpm) {
                        this.ecpm = ecpm;
                    }

                    public SourceInfoDTO getSourceInfo() {
                        return sourceInfo;
                    }

                    /**
                     * A source's own settings: the ADX price ratio, and for an exchange its id,
                     * secret, bid floor, tag, templates and the click sensitivity, and a native source's layout.
                     */
                    public static class SourceInfoDTO {
                        private Double adPriceRatio;
                        public String adxId;
                        public String adxSecret;
                        public Float bidFloor;
                        public Integer sensitivity;
                        public String tagId;
                        public String templatesId;
                        /** A native source's rendering: 1 express (SDK-rendered), else feed. */
                        public Integer layoutType;

                        public Double getAdPriceRatio() {
                            return adPriceRatio;
                        }
                    }
                }
            }
        }
    }
}
