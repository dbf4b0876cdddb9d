package com.dalvafen.http;

import android.content.Context;

/**
 * Entry point of the server API module. The application calls initialize once at start; the
 * module keeps the application context for what it stores on the phone.
 */
public class ModuleHttp {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The application context given to initialize.
     *
     * @throws IllegalStateException when initialize has not run yet
     */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("ModuleHttp.initialize has not run");
        }
        return sContext;
    }
}
