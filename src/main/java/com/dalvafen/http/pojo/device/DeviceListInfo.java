package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of the device list calls: {"list":[device, ...]}.
 */
public class DeviceListInfo extends BaseInfo {

    private List<DeviceInfo> list;

    public List<DeviceInfo> getList() {
        return list;
    }
}
