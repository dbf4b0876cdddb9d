package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of the cloud operate call: the channels whose services were bound or unbound.
 */
public class CloudResultInfoList extends BaseInfo {

    private List<CloudResultInfo> list;

    public List<CloudResultInfo> getList() {
        return list;
    }
}
