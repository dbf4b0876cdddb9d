/*
 * Writes Baidu channel messages to Logcat, passing a null message as the text null instead.
 */
package com.melsario.JAGatherAd.channel.bd.utils;

import android.util.Log;

/**
 * The Baidu channel's log.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
