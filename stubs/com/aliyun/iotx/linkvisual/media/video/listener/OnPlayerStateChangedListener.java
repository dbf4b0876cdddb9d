/*
 * Stand-in for the Aliyun LinkVisual media player SDK (not served by any registry), with only
 * the members the app calls. See player/LivePlayer.java for what the stand-in plays.
 */
package com.aliyun.iotx.linkvisual.media.video.listener;

/**
 * Hears the player's state change: 1 idle, 2 buffering, 3 playing, 4 ended.
 */
public interface OnPlayerStateChangedListener {

    void onPlayerStateChange(int state);
}
