package com.dalvafen.bussiness.player.listener;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Hears the first video frame of a channel reach the screen.
 */
public interface OnRenderedFirstFrameListener {

    void onRenderedFirstFrame(MonitorDevice device, int channel);
}
