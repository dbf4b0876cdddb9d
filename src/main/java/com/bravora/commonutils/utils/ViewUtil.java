package com.bravora.commonutils.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * View helpers: running view work on the main thread.
 */
public class ViewUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface EnsureMain {
        void ensureMain();
    }

    /**
     * Runs the work now when on the main thread, otherwise posts it there.
     */
    public static void switchMainThread(final EnsureMain work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.ensureMain();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    work.ensureMain();
                }
            });
        }
    }
}
