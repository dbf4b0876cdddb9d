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

    /**
     * A stream of the channel opened or failed to (-40).
     */
    public void onOpenChanged(MonitorDevice device, int open, int channel) {
    }

    public void onCaptureResult(int result, int errCode, int channel) {
    }

    /**
     * @param currentTime seconds recorded since the last report
     */
    public void onRecordDuration(long currentTime, int channel) {
    }

    /**
     * A panorama camera told how it is installed (0 ceiling, 1 wall) and its scene (degrees).
     */
    public void onOOBParamAvailable(int installMode, int deviceScene) {
    }

    /**
     * A panorama camera's gravity sensor reading.
     */
    public void onGSensorParamAvailable(long time, double x, double y, double z) {
    }
}
