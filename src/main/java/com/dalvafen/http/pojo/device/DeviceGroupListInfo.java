/*
 * Holds the group list answer; list has no setter and stays null until the reader fills it.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of getGroupList: {"list":[group, ...]}.
 */
public class DeviceGroupListInfo extends BaseInfo {

    private List<DeviceGroupInfo> list;

    public List<DeviceGroupInfo> getList() {
        return list;
    }
}
