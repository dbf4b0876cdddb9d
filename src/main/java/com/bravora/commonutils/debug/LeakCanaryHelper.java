package com.bravora.commonutils.debug;

import com.squareup.leakcanary.RefWatcher;

/**
 * Holds the app's LeakCanary watcher, so that the modules can watch objects they release.
 */
public class LeakCanaryHelper {

    private static RefWatcher mRefWatcher;

    public static void setRefWatcher(RefWatcher refWatcher) {
        mRefWatcher = refWatcher;
    }
}
