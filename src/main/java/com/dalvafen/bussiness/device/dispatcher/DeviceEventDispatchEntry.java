package com.dalvafen.bussiness.device.dispatcher;

/**
 * Where a connector delivers the events of a device; entries are registered under the device's
 * connect key.
 */
public interface DeviceEventDispatchEntry {

    /**
     * @return false while the entry takes no events; it stays registered
     */
    boolean isActive();

    /**
     * A channel's link status changed.
     *
     * @param connectKey the key the entry is registered under
     * @param status     1 connecting, 6 connected, 10 wrong user or password; 2, 8 and 11
     *                   failed or disconnected
     * @param channel    the channel
     */
    void dispatchConnectEvent(String connectKey, int status, int channel);
}
