package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * A device event listener that ignores every event it does not override.
 */
public abstract class DeviceEventCallback implements DeviceEventListener {

    @Override
    public void onConnectChanged(MonitorDevice device, int status, int channel) {
    }

    /**
     * Leaves the dropped link to the other listeners.
     */
    @Override
    public boolean onDisconnected(MonitorDevice device, int status, int channel) {
        return false;
    }
}
