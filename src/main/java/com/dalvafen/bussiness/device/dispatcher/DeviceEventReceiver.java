package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event entry of one device: takes the events the connector delivers for the device and
 * hands them to the device's listeners, each listener getting the event groups it asks for
 * ({@link DeviceEventListener#onRegisterParamGet()}). Events arrive on the connector's thread.
 */
public class DeviceEventReceiver implements DeviceEventDispatchEntry {

    private static final int GROUP_CONNECT = 1;
    /**
     * Link status of a closed or dropped link.
     */
    private static final int STATUS_DISCONNECTED = 8;

    private final List<DeviceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private MonitorDevice mDevice;

    public DeviceEventReceiver(MonitorDevice device) {
        mDevice = device;
    }

    /**
     * Adds a listener; a listener already registered is not added twice.
     */
    public void registerEventCallback(DeviceEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterEventCallback(DeviceEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Drops the listeners and the device; the receiver takes no more events.
     */
    public void release() {
        mListeners.clear();
        mDevice = null;
    }

    /**
     * Active until released.
     */
    @Override
    public boolean isActive() {
        return mDevice != null;
    }

    @Override
    public void dispatchConnectEvent(String connectKey, int status, int channel) {
        MonitorDevice device = mDevice;
        if (device == null) {
            return;
        }
        for (DeviceEventListener listener : mListeners) {
            if ((listener.onRegisterParamGet() & GROUP_CONNECT) != 0) {
                listener.onConnectChanged(device, status, channel);
            }
        }
        if (status == STATUS_DISCONNECTED) {
            for (DeviceEventListener listener : mListeners) {
                if ((listener.onRegisterParamGet() & GROUP_CONNECT) != 0
                        && listener.onDisconnected(device, status, channel)) {
                    break;
                }
            }
        }
    }
}
