package com.dalvafen.bussiness.player;

/**
 * Plays the video of a device; a device hands out players and keeps them attached per channel.
 */
public interface Player {

    /**
     * @return true when the player started now, false when it was already playing
     */
    boolean start();

    /**
     * @return true when the player stopped now, false when it was not playing
     */
    boolean stop();

    void release();

    /**
     * @return true until started and after stopped
     */
    boolean isStopped();

    /**
     * @return bytes a second of all streams the player plays
     */
    int getAllStreamSpeed();

    /**
     * @return 0 live, 1 playback
     */
    int getType();
}
