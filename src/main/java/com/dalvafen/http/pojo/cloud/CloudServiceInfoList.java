package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of getCloudList: how many services the account has and the services.
 */
public class CloudServiceInfoList extends BaseInfo {

    private int count;

    private List<CloudServiceInfo> list;

    public int getCount() {
        return count;
    }

    public List<CloudServiceInfo> getList() {
        return list;
    }
}
