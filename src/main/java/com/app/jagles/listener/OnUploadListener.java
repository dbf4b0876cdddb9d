package com.app.jagles.listener;

/**
 * Hears the connector library hand over a log file for upload.
 */
public interface OnUploadListener {

    /**
     * @param filePath the log file
     * @param type     the kind of log
     */
    void onUpLoadCallback(String filePath, int type);
}
