package com.bravora.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Colouring of the status bar. Whether this device allows it is decided once, by the launcher
 * activity, and kept in the "StatusBarUtils" preferences file for every later screen.
 */
public class StatusBarUtils {

    private static final String SP_NAME = "StatusBarUtils";
    private static final String KEY_STATUS_BAR_ENABLE = "StatusBarEnable";

    /**
     * The status bar can be coloured with dark icons from Android 6.0 (API 23), on devices that
     * have a status bar at all.
     */
    public static void initCheckStatusBarEnable(Activity activity) {
        boolean enable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getStatusBarHeight(activity) > 0;
        activity.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_STATUS_BAR_ENABLE, enable).apply();
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
