package com.bravora.modulemain;

import android.content.Context;

/**
 * The main module (home, live video, playback, settings): holds the application context for the
 * module.
 */
public class ModuleMain {

    private static Context sContext;

    /**
     * Called once at start with the application context.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
