package com.dalvafen.modulelist;

import android.content.Context;

/**
 * The device list module: holds the application context for the module's caches and helpers.
 */
public class ModuleList {

    private static Context sContext;

    /**
     * Called once at start with the application context.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * @return the application context; null before {@link #initialize(Context)}
     */
    public static Context getContext() {
        return sContext;
    }
}
