package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Hears the events of a device.
 */
public interface DeviceEventListener {

    /**
     * A channel's link status changed: 1 connecting, 6 connected, 10 wrong user or password; 2, 8 and 11 failed or disconnected.
     */
    void onConnectChanged(MonitorDevice device, int status, int channel);

    /**
     * An open link of a channel was closed or dropped (link status 8).
     *
     * @return true when the listener handled it; the listeners after it are not asked
     */
    boolean onDisconnected(MonitorDevice device, int status, int channel);

    /**
     * @return the event groups the listener takes, as bits: 1 connect events, 2 the device's
     * other events
     */
    int onRegisterParamGet();
}
