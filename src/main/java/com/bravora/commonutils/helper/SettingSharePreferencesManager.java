package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings, kept in a named preferences file; the static fields are defaults taken
 * from the ODM configuration at start.
 */
public class SettingSharePreferencesManager {

    /**
     * Whether shaking the phone is on until the user chooses.
     */
    public static boolean shake_default_value = false;
    /**
     * Whether new devices on the local network are looked for until the user chooses.
     */
    public static boolean findNewDevice_default_value = false;

    private static final String KEY_ALARM_FOR_MOBILE_NETWORK = "alarm_for_mobile_network";
    private static final String KEY_ENABLE_HW_DECODER = "enable_hw_decoder";

    private final SharedPreferences mPreferences;

    public SettingSharePreferencesManager(Context context, String name) {
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Whether the user is warned before watching video over mobile data; on until turned off.
     */
    public boolean isAlarmForMobileNetwork() {
        return mPreferences.getBoolean(KEY_ALARM_FOR_MOBILE_NETWORK, true);
    }

    public void setAlarmForMobileNetwork(boolean alarm) {
        mPreferences.edit().putBoolean(KEY_ALARM_FOR_MOBILE_NETWORK, alarm).apply();
    }

    /**
     * Whether the device setup screens show their test details; off until turned on.
     */
    public boolean isDeviceSetupTestEnabled() {
        return mPreferences.getBoolean("device_setup_test", false);
    }

    /**
     * Whether live video of a single camera is decoded by the phone's hardware; off until turned
     * on.
     */
    public boolean isEnableHWDecoder() {
        return mPreferences.getBoolean(KEY_ENABLE_HW_DECODER, false);
    }
}
