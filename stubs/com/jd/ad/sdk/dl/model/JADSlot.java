/*
 * Stand-in for the JD (JADYun, com.jd.ad.sdk) ad SDK (not served): the called members only. Loads
 * the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    public final String slotID;
    public final int width;
    public final int height;
    public final int adType;
    public final boolean closeButtonHidden;

    private JADSlot(Builder builder) {
        slotID = builder.slotID;
        width = builder.width;
        height = builder.height;
        adType = builder.adType;
        closeButtonHidden = builder.closeButtonHidden;
    }

    public static class Builder {
        private String slotID;
        private int width;
        private int height;
        private int adType;
        private boolean closeButtonHidden;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setImageSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSize(int width, int height) {
            return setImageSize(width, height);
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setCloseButtonHidden(boolean hidden) {
            this.closeButtonHidden = hidden;
            return this;
        }

        public JADSlot build() {
            return new JADSlot(this);
        }
    }
}
