/*
 * Stand-in for the Aliyun LinkVisual media player SDK (not served by any registry), with only
 * the members the app calls. See player/LivePlayer.java for what the stand-in plays.
 */
package com.aliyun.iotx.linkvisual.media.video.listener;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;

/**
 * Hears a player error.
 */
public interface OnErrorListener {

    void onError(PlayerException e);
}
