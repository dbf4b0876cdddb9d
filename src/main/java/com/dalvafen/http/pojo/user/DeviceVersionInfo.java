package com.dalvafen.http.pojo.user;

/**
 * getDeviceVersion's answer for one device: its firmware version and channel count as the server
 * last heard them.
 */
public class DeviceVersionInfo {

    private String eseeid;

    private String fwversion;

    private int ch_count;

    public String getEseeid() {
        return eseeid;
    }

    public String getFwversion() {
        return fwversion;
    }

    public int getCh_count() {
        return ch_count;
    }
}
