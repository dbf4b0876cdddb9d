/*
 * Stand-in for the Aliyun LinkVisual media player SDK (not served by any registry), with only
 * the members the app calls. See player/LivePlayer.java for what the stand-in plays.
 */
package com.aliyun.iotx.linkvisual.media.video.listener;

/**
 * Hears a new frame to draw when the app renders the video itself; the frame is read with
 * LivePlayer.getYuvFrame().
 */
public interface OnExternalRenderListener {

    void onVideoFrameUpdate(int width, int height, long displayTimestamp);
}
