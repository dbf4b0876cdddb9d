package com.melsario.JAGatherAd.api.Constant;

/**
 * The ad platforms (sources) by their id in the ad settings.
 */
public enum AdPlatformEnum {
    ADX(1),
    ADX_QM(2),
    BD(3),
    ZX(4),
    FANCY(5),
    PDD(6),
    ADINALL(7);

    public final int id;

    AdPlatformEnum(int id) {
        this.id = id;
    }

    /**
     * @return the platform of the id, null for an unknown one
     */
    public static AdPlatformEnum obtainAdPlatform(int id) {
        for (AdPlatformEnum platform : values()) {
            if (platform.id == id) {
                return platform;
            }
        }
        return null;
    }
}
