package com.dalvafen.http.pojo.device;

/**
 * checkFWVersion's answer for one device: whether newer firmware exists and whether it must be
 * installed.
 */
public class DeviceCheckFWInfo {

    private String deviceSN;

    /**
     * 1 when newer firmware exists.
     */
    private int newFirmware;

    /**
     * 1 when the newer firmware must be installed.
     */
    private int forceUpdate;

    public String getDeviceSN() {
        return deviceSN;
    }

    public int getNewFirmware() {
        return newFirmware;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
