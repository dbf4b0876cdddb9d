package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * The settings (options) of a device: read with a get session, changed with a set session; the
 * sessions talk to the channel set last.
 */
public interface Options {

    /**
     * Gives the options the device they belong to.
     */
    void bindDevice(MonitorDevice device);

    /**
     * The channel that the next sessions talk to.
     */
    void setChannel(int channel);

    SetOptionSession newSetSession() throws IllegalStateException;

    GetOptionSession newGetSession();
}
