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

    /**
     * Whether device firmware versions are checked against the server.
     */
    public static void setCheckFWVersion(boolean check) {
        mSP.edit().putBoolean(KEY_CHECK_FW_VERSION, check).apply();
    }
}
