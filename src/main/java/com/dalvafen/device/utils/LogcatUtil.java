package com.dalvafen.device.utils;

import android.util.Log;

import java.io.File;

/**
 * The setup screens' log: logcat, and the file given to enableFileOutput (toFile messages only).
 */
public final class LogcatUtil {

    private static File sFile;

    private LogcatUtil() {
    }

    public static synchronized void enableFileOutput(File file) {
        sFile = file;
    }

    /** Logs to logcat only. */
    public static void d(String tag, String msg) {
        d(tag, msg, false);
    }

    public static void d(String tag, String msg, boolean toFile) {
        Log.d(tag, msg);
        File file;
        synchronized (LogcatUtil.class) {
            file = sFile;
        }
        if (toFile && file != null) {
            try (java.io.FileWriter writer = new java.io.FileWriter(file, true)) {
                writer.write(tag + ": " + msg + "\n");
            } catch (java.io.IOException e) {
                Log.i(tag, "log file: " + e);
            }
        }
    }
}
