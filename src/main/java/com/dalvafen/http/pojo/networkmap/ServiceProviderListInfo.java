package com.dalvafen.http.pojo.networkmap;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The server's answer of getServiceProviderList: the reviewed providers.
 */
public class ServiceProviderListInfo extends BaseInfo {

    private List<ServiceProviderInfo> list;

    public List<ServiceProviderInfo> getList() {
        return list;
    }
}
