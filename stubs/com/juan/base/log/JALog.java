/*
 * Stand-in for the com.juan.base log helper (not served): the called members only, writing to
 * android.util.Log.
 */
package com.juan.base.log;

import android.util.Log;

public class JALog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** A message made only when the log is written. */
    public interface Message {
        String get();
    }

    public static void d(String tag, Message message) {
        Log.d(tag, String.valueOf(message.get()));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
