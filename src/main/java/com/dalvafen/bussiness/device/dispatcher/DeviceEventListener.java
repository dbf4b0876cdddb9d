package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Hears the events of a device.
 */
public interface DeviceEventListener {

    /**
     * A channel's link status changed: 6 connected; 2, 8 and 11 failed or disconnected.
     */
    void onConnectChanged(MonitorDevice device, int status, int channel);

    /**
     * @return the event groups the listener takes, as bits: 1 connect events, 2 the device's
     * other events
     */
    int onRegisterParamGet();
}
