package com.dalvafen.http.pojo.device;

/**
 * One NVR in the firmware upgrade check: its ID, name and where its upgrade stands (-1 not
 * checked yet).
 */
public class DeviceNvrUpdateInfo {

    private String deviceId;

    private String deviceName;

    private int status;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
