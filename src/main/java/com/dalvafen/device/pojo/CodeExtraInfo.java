package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * What a scanned label says of its device beyond the ID: the device type.
 */
public class CodeExtraInfo implements Serializable {

    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
