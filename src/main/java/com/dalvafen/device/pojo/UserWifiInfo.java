package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * The Wi-Fi network that the user gives a device to join: its name, password and, when known,
 * the access point's BSSID.
 */
public class UserWifiInfo implements Serializable {

    private String SSID;
    private String password;
    private String BSSID;
    private String capabilities;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    /** The network's security as a scan lists it, such as "[WPA2-PSK-CCMP]". */
    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }
}
