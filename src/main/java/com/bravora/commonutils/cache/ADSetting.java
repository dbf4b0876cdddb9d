package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * The ad settings from the server, kept in the "ADSetting" preferences file: per ad platform the
 * configuration array (app id, app key, placement ids and frequency limits by fixed index), the
 * no-ad config and device blacklist switch per ad type, and the last splash bidding parameters.
 */
public class ADSetting {

    /**
     * How many entries a platform's configuration array holds; missing ones read as "".
     */
    public static final int CONFIGURATION_SIZE = 59;

    private final SharedPreferences mSP;

    ADSetting() {
        mSP = ApplicationHelper.getInstance().getContext()
                .getSharedPreferences("ADSetting", Context.MODE_PRIVATE);
    }

    /**
     * Stores the server's configuration array of one ad platform (by its factory name).
     */
    public void putConfiguration4(String factoryName, String[] config) {
        mSP.edit().putString("Configuration4_" + factoryName, new Gson().toJson(config)).apply();
    }

    /**
     * @return the platform's configuration array, {@link #CONFIGURATION_SIZE} entries, "" for
     * each one the server did not give
     */
    public String[] getConfiguration4(String factoryName) {
        String[] stored = new Gson().fromJson(mSP.getString("Configuration4_" + factoryName, "[]"), String[].class);
        String[] config = new String[Math.max(CONFIGURATION_SIZE, stored.length)];
        Arrays.fill(config, "");
        for (int i = 0; i < stored.length; i++) {
            if (stored[i] != null) {
                config[i] = stored[i];
            }
        }
        return config;
    }

    public void putNoAdConfig(String adType, String json) {
        mSP.edit().putString("NoAdConfig_" + adType, json).apply();
    }

    public String getNoAdConfig(String adType) {
        return mSP.getString("NoAdConfig_" + adType, "");
    }

    public void putDeviceBlackListSwitchOf(String adType, int status) {
        mSP.edit().putInt("DeviceBlackListSwitch_" + adType, status).apply();
    }

    public int getDeviceBlackListSwitchOf(String adType) {
        return mSP.getInt("DeviceBlackListSwitch_" + adType, 0);
    }

    public void putSplashBiddingAdParseCache(String json) {
        mSP.edit().putString("SplashBiddingAdParseCache", json).apply();
    }

    public String getSplashBiddingAdParseCache() {
        return mSP.getString("SplashBiddingAdParseCache", "");
    }
}
