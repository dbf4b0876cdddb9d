package com.dalvafen.modulelogin.ad.factory;

import com.dalvafen.modulelogin.ad.AdConstants;
import com.dalvafen.modulelogin.ad.platform.BaseADPlatform;

/**
 * Finds the ad platform of a platform code.
 */
public class ADFactory {

    private static final BaseADPlatform[] PLATFORMS = {
            new BaseADPlatform(AdConstants.PLATFORM_TOPON, AdConstants.FACTORY_TOPON),
            new BaseADPlatform(AdConstants.PLATFORM_YR, AdConstants.FACTORY_YR),
    };

    /**
     * @return the platform with this code, null for an unknown code
     */
    public static BaseADPlatform getPlatform(int platformCode) {
        for (BaseADPlatform platform : PLATFORMS) {
            if (platform.getPlatformCode() == platformCode) {
                return platform;
            }
        }
        return null;
    }
}
