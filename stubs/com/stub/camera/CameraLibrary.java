/*
 * Stand-in for the native connector library behind com.app.jagles (the camera link library the
 * app loads as a shared object; not available here). It keeps only what the program's start
 * uses: the library is set up with a directory for its connection logs and keeps the callback
 * that it hands each closed log file to. The simulated cameras and their connections come with
 * the connector's later work, so no log is closed yet.
 */
package com.stub.camera;

import java.io.File;

/**
 * The connector library: set up once, then used through the connector.
 */
public final class CameraLibrary {

    /**
     * Hears the library close a log file.
     */
    public interface LogCallback {
        /**
         * @param filePath the closed log file
         * @param type     the kind of log
         */
        void onLogFile(String filePath, int type);
    }

    private static File sLogDir;
    private static LogCallback sLogCallback;

    private CameraLibrary() {
    }

    /**
     * Sets the library up; its logs go to logDir. Calling it again only changes the directory.
     */
    public static synchronized void initialize(String logDir) {
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create the log directory " + logDir);
        }
        sLogDir = dir;
    }

    /**
     * Sets the callback that hears closed log files; null removes it.
     */
    public static synchronized void setLogCallback(LogCallback callback) {
        sLogCallback = callback;
    }
}
