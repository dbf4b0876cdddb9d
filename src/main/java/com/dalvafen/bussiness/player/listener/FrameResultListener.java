package com.dalvafen.bussiness.player.listener;

/**
 * Hears each frame that a playback player shows, on the main thread.
 */
public interface FrameResultListener {

    /**
     * @param time    the recording time of the frame, in milliseconds
     * @param width   a value of the player (the frame's width, or the end of the played event)
     * @param channel the channel of the frame
     */
    void onFrame(long time, int width, int channel);
}
