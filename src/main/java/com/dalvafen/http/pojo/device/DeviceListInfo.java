/*
 * Holds the device list answer and a count beside it, both settable, so a caller can build or
 * replace the answer on the phone.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of the device list calls: {"list":[device, ...]}.
 */
public class DeviceListInfo extends BaseInfo {

    private List<DeviceInfo> list;
    /**
     * Kept apart from list; setList does not update it, so it can differ from the list's size.
     */
    private int count;

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
