/*
 * Stand-in for the Aliyun LinkVisual media player SDK (not served by any registry), with only
 * the members the app calls. See player/LivePlayer.java for what the stand-in plays.
 */
package com.aliyun.iotx.linkvisual.media.video.listener;

/**
 * Hears the player become ready to start.
 */
public interface OnPreparedListener {

    void onPrepared();
}
