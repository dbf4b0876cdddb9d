package com.app.jagles;

import android.content.Context;

import com.stub.camera.CameraLibrary;

import java.io.File;

/**
 * Sets up the camera connector library for the app; call it once at start, before the
 * connector is used.
 */
public class Jagles {

    private static final String LOG_DIR = "kp2p_log";

    /**
     * Sets the library up with a log directory in the app's files.
     */
    public static void initialize(Context context) {
        File logDir = new File(context.getApplicationContext().getFilesDir(), LOG_DIR);
        CameraLibrary.initialize(logDir.getPath());
    }
}
