/*
 * Installs a process-wide handler for uncaught exceptions: handleCrash wraps the handler currently
 * installed, and the wrapper first writes the log and then calls that earlier handler with the
 * same thread and throwable. The wrapper keeps only the application context and the earlier
 * handler, so installing it twice never puts two wrappers in the chain.
 */
package com.dalvafen.eseecloud30.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bravora.commonutils.utils.AppVersionUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a crash log for every uncaught exception to files/crash/crash_&lt;time&gt;.txt (time, app
 * version, device, thread and stack trace), then hands the exception on to the handler that was
 * installed before, which ends the process as usual.
 */
public class CrashLogUtil {

    private static final String TAG = "CrashLogUtil";

    /**
     * Installs the crash handler; calling it again replaces the earlier one instead of chaining
     * to it.
     */
    public static void handleCrash(Context context) {
        // When the current default is already one of these wrappers, its saved handler is used
        // instead, so a second call never chains a wrapper to a wrapper and a crash is not logged
        // twice.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof CrashHandler) {
            previous = ((CrashHandler) previous).mPrevious;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), previous));
    }

    private static class CrashHandler implements Thread.UncaughtExceptionHandler {

        private final Context mContext;
        private final Thread.UncaughtExceptionHandler mPrevious;

        CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
            mContext = context;
            mPrevious = previous;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Any Throwable from writing is caught so that the earlier handler is still reached.
            try {
                writeCrashLog(t, e);
            } catch (Throwable writeError) {
                Log.e(TAG, "uncaughtException: cannot write the crash log", writeError);
            }
            // With no earlier handler, nothing more happens here once the log is written.
            if (mPrevious != null) {
                mPrevious.uncaughtException(t, e);
            }
        }

        private void writeCrashLog(Thread t, Throwable e) throws IOException {
            File dir = new File(mContext.getFilesDir(), "crash");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // One Date serves both the file name and the Time line, so the two always agree.
            Date now = new Date();
            // The name has no colons, and Locale.US keeps the digits ASCII. Two crashes in the
            // same second get the same name, and FileWriter without append replaces the earlier
            // file.
            String stamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(now);
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + stamp + ".txt")));
            try {
                pw.println("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now));
                pw.println("App: " + AppVersionUtil.getAppPackageName(mContext) + " "
                        + AppVersionUtil.getAppVersionName(mContext));
                pw.println("Device: " + Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                        + " (SDK " + Build.VERSION.SDK_INT + ")");
                pw.println("Thread: " + t.getName());
                pw.println();
                e.printStackTrace(pw);
            } finally {
                // PrintWriter does not throw on write errors; it only records them. A failing
                // println therefore never reaches the catch in uncaughtException, and close still
                // runs.
                pw.close();
            }
        }
    }
}
