package com.bravora.commonutils.cache;

/**
 * Process-wide caches that the modules share: the ad settings.
 */
public class GlobalCache {

    private static ADSetting sADSetting;

    /**
     * The ad settings, kept in the "ADSetting" preferences file of the application context that
     * ApplicationHelper holds.
     */
    public static synchronized ADSetting getADSetting() {
        if (sADSetting == null) {
            sADSetting = new ADSetting();
        }
        return sADSetting;
    }
}
