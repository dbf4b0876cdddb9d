package com.dalvafen.bussiness.player.listener;

/**
 * Hears how far the connector's file player got in the file it plays.
 */
public interface OnPlayProgressListener {

    /**
     * @param progress seconds played, negative on an error
     * @param duration seconds of the file, negative on an error
     */
    void onProgress(int progress, int duration);
}
