package com.dalvafen.device.pojo;

/**
 * A device's own hotspot that the phone saw: its SSID.
 */
public class APHotShotInfo {

    private final String ssid;

    public APHotShotInfo(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }
}
