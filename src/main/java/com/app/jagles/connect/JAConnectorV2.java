package com.app.jagles.connect;

import com.app.jagles.listener.OnUploadListener;
import com.stub.camera.CameraLibrary;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the camera connector library: one instance, which takes the library's
 * callbacks and hands them to the app's listeners.
 */
public class JAConnectorV2 {

    private static volatile JAConnectorV2 sInstance;

    private final List<OnUploadListener> mLogUploadListeners = new CopyOnWriteArrayList<>();

    private JAConnectorV2() {
        CameraLibrary.setLogCallback(new CameraLibrary.LogCallback() {
            @Override
            public void onLogFile(String filePath, int type) {
                for (OnUploadListener listener : mLogUploadListeners) {
                    listener.onUpLoadCallback(filePath, type);
                }
            }
        });
    }

    public static JAConnectorV2 getInstance() {
        if (sInstance == null) {
            synchronized (JAConnectorV2.class) {
                if (sInstance == null) {
                    sInstance = new JAConnectorV2();
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds a listener for the log files the library closes; each should be uploaded. A listener
     * already added is not added twice.
     */
    public void addLogUploadListener(OnUploadListener listener) {
        if (listener != null && !mLogUploadListeners.contains(listener)) {
            mLogUploadListeners.add(listener);
        }
    }
}
