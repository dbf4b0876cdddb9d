package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide choices and server-provided switches that outlive a login, kept in the "HabitCache"
 * preferences file. {@link #initialize(Context)} must run before any setter.
 */
public class HabitCache {

    private static final String SP_NAME = "HabitCache";

    private static final String KEY_ENABLE_CLOUD_STORE = "EnableCloudStore";
    private static final String KEY_PAY_WAY = "PayWay";
    private static final String KEY_IOT_4G = "IOT4G";
    private static final String KEY_CHECK_FW_VERSION = "CheckFWVersion";

    private static final String KEY_NOT_REMIND_PROMO = "NotRemindPromo";
    private static final String KEY_NO_REMIND_FW_UPGRADE = "NoRemindFWUpgrade";
    private static final String KEY_HOME_SIDE = "HomeSide";
    private static final String KEY_HOME_SIDE_PROMPT = "HomeSidePrompt";
    private static final String KEY_NOT_REMIND_FOUR_G = "NotRemindFourG_";
    private static final String KEY_OTHER_FOUR_G_TIPS = "OtherFourGTips_";

    private static SharedPreferences mSP;

    public static synchronized void initialize(Context context) {
        if (mSP == null) {
            mSP = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Whether the cloud storage service is offered in this app.
     */
    public static void setEnableCloudStore(boolean enable) {
        mSP.edit().putBoolean(KEY_ENABLE_CLOUD_STORE, enable).apply();
    }

    /**
     * Whether the cloud storage service is offered in this app; false until the server said so.
     */
    public static boolean enableCloudStore() {
        return mSP.getBoolean(KEY_ENABLE_CLOUD_STORE, false);
    }

    /**
     * The account's last device list from the server, as JSON (a list of DeviceInfo); "" clears
     * it.
     */
    public static void setDeviceListCache(String json) {
        mSP.edit().putString("DeviceListCache", json).apply();
    }

    /**
     * @return the saved device list JSON, "" when none
     */
    public static String getDeviceListCache() {
        return mSP.getString("DeviceListCache", "");
    }

    /**
     * The payment channels the server allows for cloud services, as sent by the server.
     */
    public static void setPayWay(String payWay) {
        mSP.edit().putString(KEY_PAY_WAY, payWay).apply();
    }

    /**
     * 1 when 4G data plans can be recharged in the app.
     */
    public static void setIOT4G(int iot4G) {
        mSP.edit().putInt(KEY_IOT_4G, iot4G).apply();
    }

    public static int getIOT4G() {
        return mSP.getInt(KEY_IOT_4G, 0);
    }

    /**
     * Whether device firmware versions are checked against the server.
     */
    public static void setCheckFWVersion(boolean check) {
        mSP.edit().putBoolean(KEY_CHECK_FW_VERSION, check).apply();
    }

    /**
     * True once the user asked not to be offered cloud promotions again.
     */
    public static boolean getNotRemindPromo() {
        return mSP.getBoolean(KEY_NOT_REMIND_PROMO, false);
    }

    public static void setNotRemindPromo(boolean notRemind) {
        mSP.edit().putBoolean(KEY_NOT_REMIND_PROMO, notRemind).apply();
    }

    /**
     * The devices (connect keys or eseeids) whose firmware upgrade prompt the user turned off, as a
     * JSON array of strings; null when there are none.
     */
    public static String getNoRemindFWUpgrade() {
        return mSP.getString(KEY_NO_REMIND_FW_UPGRADE, null);
    }

    public static void setNoRemindFWUpgrade(String json) {
        mSP.edit().putString(KEY_NO_REMIND_FW_UPGRADE, json).apply();
    }

    /**
     * Where the user is: 1 at home, 2 away; 0 while never chosen.
     */
    public static int getHomeSide() {
        return mSP.getInt(KEY_HOME_SIDE, 0);
    }

    public static void setHomeSide(int homeSide) {
        mSP.edit().putInt(KEY_HOME_SIDE, homeSide).apply();
    }

    /**
     * Whether switching between home and away asks first (true until the user turns it off).
     */
    public static boolean getHomeSidePrompt() {
        return mSP.getBoolean(KEY_HOME_SIDE_PROMPT, true);
    }

    public static void setHomeSidePrompt(boolean prompt) {
        mSP.edit().putBoolean(KEY_HOME_SIDE_PROMPT, prompt).apply();
    }

    /**
     * True once the user turned off the 4G recharge prompt of the device with this serial.
     */
    public static boolean getNotRemindFourG(String serialId) {
        return mSP.getBoolean(KEY_NOT_REMIND_FOUR_G + serialId, false);
    }

    public static void setNotRemindFourG(boolean notRemind, String serialId) {
        mSP.edit().putBoolean(KEY_NOT_REMIND_FOUR_G + serialId, notRemind).apply();
    }

    /**
     * True once the user turned off the "not the built-in 4G card" prompt of this device.
     */
    public static boolean getOtherFourGTips(String serialId) {
        return mSP.getBoolean(KEY_OTHER_FOUR_G_TIPS + serialId, false);
    }

    public static void setOtherFourGTips(boolean notRemind, String serialId) {
        mSP.edit().putBoolean(KEY_OTHER_FOUR_G_TIPS + serialId, notRemind).apply();
    }

    /**
     * True until the cloud service screen has shown its guide once.
     */
    public static boolean getCloudServiceFirstTips() {
        return mSP.getBoolean("CloudServiceFirstTips", true);
    }

    public static void setCloudServiceFirstTips(boolean firstTips) {
        mSP.edit().putBoolean("CloudServiceFirstTips", firstTips).apply();
    }
}
