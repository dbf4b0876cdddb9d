package com.dalvafen.bussiness.listener;

/**
 * Follows a local video recording: its start, its running length and its end.
 */
public interface RecordCallback {

    void onRecordStart();

    /**
     * @param duration recorded seconds so far
     */
    void onRecording(int duration, int channel);

    /**
     * @param filePath the recorded file
     * @param soon     true when the recording was stopped at once (e.g. the video ended)
     */
    void onRecordStop(String filePath, boolean soon);
}
