package com.bravora.commonutils.helper;

/**
 * Defaults of the user's app settings, taken from the ODM configuration at start.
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
}
