package com.dalvafen.device.pojo;

/**
 * One device that joined by smart link: its ID and whether it is checked for adding.
 */
public class SmartLinkDeviceInfo {

    private final String eseeid;
    private boolean check;

    public SmartLinkDeviceInfo(String eseeid, boolean check) {
        this.eseeid = eseeid;
        this.check = check;
    }

    public String getEseeid() {
        return eseeid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
