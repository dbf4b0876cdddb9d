package com.dalvafen.http.pojo.device;

/**
 * What checkFWVersion sends for one device: its serial and the firmware it runs (model magic, ODM
 * number, version, release channel).
 */
public class DeviceFWInfo {

    private String firmwareMagic;

    private String deviceSn;

    private String odmNum;

    private String swVersion;

    /**
     * 1 to ask for released firmware only.
     */
    private int release;

    public void setFirmwareMagic(String firmwareMagic) {
        this.firmwareMagic = firmwareMagic;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setOdmNum(String odmNum) {
        this.odmNum = odmNum;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public void setRelease(int release) {
        this.release = release;
    }
}
