package com.melsario.JAGatherAd.api.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread and parsing helpers of the ad SDK.
 */
public class Utils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task now when on the main thread, otherwise posts it there.
     */
    public static void switchMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static boolean canParseInt(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
