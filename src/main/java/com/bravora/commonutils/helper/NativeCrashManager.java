package com.bravora.commonutils.helper;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Keeps the directory where crash dumps of the native libraries are written (files/crash/native)
 * and reports, at start, the dumps that an earlier run left there.
 */
public class NativeCrashManager {

    private static final String TAG = "NativeCrashManager";

    private static NativeCrashManager mInstance;

    private File mDumpDir;

    public static synchronized NativeCrashManager getInstance() {
        if (mInstance == null) {
            mInstance = new NativeCrashManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        mDumpDir = new File(context.getFilesDir(), "crash" + File.separator + "native");
        if (!mDumpDir.exists() && !mDumpDir.mkdirs()) {
            Log.i(TAG, "init: cannot create " + mDumpDir);
            return;
        }
        File[] dumps = mDumpDir.listFiles();
        if (dumps != null) {
            for (File dump : dumps) {
                Log.i(TAG, "init: native crash dump from an earlier run: " + dump.getName()
                        + " (" + dump.length() + " bytes)");
            }
        }
    }
}
