package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Answer of addServiceByPromo: the cloud services made from the offer.
 */
public class PromoResultInfo extends BaseInfo {

    private List<Object> cloud_list;

    public List<Object> getCloud_list() {
        return cloud_list;
    }
}
