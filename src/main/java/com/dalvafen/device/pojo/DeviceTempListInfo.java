package com.dalvafen.device.pojo;

import com.dalvafen.http.pojo.device.DeviceInfo;

import java.util.List;

/**
 * The account's devices as a setup fetched them, and when: a new device's name must differ from
 * theirs.
 */
public class DeviceTempListInfo {

    private long gotTime;
    private int count;
    private List<DeviceInfo> list;

    public void setGotTime(long gotTime) {
        this.gotTime = gotTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }
}
