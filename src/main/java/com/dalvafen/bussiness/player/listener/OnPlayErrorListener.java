package com.dalvafen.bussiness.player.listener;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Hears a player fail to play a channel.
 */
public interface OnPlayErrorListener {

    /**
     * @param error -10 connect failed, -20 play failed, -30 open failed, -50 disconnected, 2 no
     *              play address
     */
    void onPlayError(MonitorDevice device, int error, int channel);
}
