package com.dalvafen.http.pojo.user;

import java.util.Map;

/**
 * The server's loading parameters of one ad placement: the unit id, the interval and count
 * limits, the eCPM floor, whether to load without devices or with paid cloud storage, the device
 * blacklist (device id to switch) with its on/off status, and the no-ad config.
 */
public class DetailParameter {
    private String unitId;
    private int timeInterval;
    private int limitNum;
    private int ecpm;
    private int noDeviceIsGetAd;
    private int payCloudIsGetAd;
    private Map<String, Integer> deviceInBlackList;
    private int deviceBlackStatus;
    private Object noAdConfig;

    public String getUnitId() {
        return unitId;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getNoDeviceIsGetAd() {
        return noDeviceIsGetAd;
    }

    public int getPayCloudIsGetAd() {
        return payCloudIsGetAd;
    }

    public Map<String, Integer> getDeviceInBlackList() {
        return deviceInBlackList;
    }

    public int getDeviceBlackStatus() {
        return deviceBlackStatus;
    }

    public Object getNoAdConfig() {
        return noAdConfig;
    }
}
