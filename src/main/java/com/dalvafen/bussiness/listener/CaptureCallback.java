package com.dalvafen.bussiness.listener;

/**
 * Receives the end of a snapshot.
 */
public interface CaptureCallback {

    /**
     * @param success true when the picture was written
     * @param code    the capture's id or error code
     * @param channel the screen or channel that was captured
     */
    void onCapture(boolean success, int code, int channel);
}
