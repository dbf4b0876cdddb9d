/*
 * Serializable holder built on BaseInfo that carries three lists (IP device entries, an order
 * sequence and ConvenientStatusInfo entries) plus a flag choosing how entries are ordered. Each
 * setter stores the reference it is given, so later changes to that list show through the getter.
 * Any list left unset reads as null.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.io.Serializable;
import java.util.List;

public class PrivateStoreInfo extends BaseInfo implements Serializable {
    private static final long serialVersionUID = -6806299542075342586L;
    private boolean orderByDeviceID;        // true表示根据deviceID排序，false表示使用order的id序列

    private List<IPDeviceInfo> ipList;
    /**
     * Elements are Object, so ids of any type can appear here; readers must check the type before
     * using an element.
     */
    private List<Object> order;
    private List<ConvenientStatusInfo> convenient;

    public boolean isOrderByDeviceID() {
        return orderByDeviceID;
    }

    public void setOrderByDeviceID(boolean orderByDeviceID) {
        this.orderByDeviceID = orderByDeviceID;
    }

    public List<IPDeviceInfo> getIpList() {
        return ipList;
    }

    public void setIpList(List<IPDeviceInfo> ipList) {
        this.ipList = ipList;
    }

    public List<Object> getOrder() {
        return order;
    }

    public void setOrder(List<Object> order) {
        this.order = order;
    }

    public List<ConvenientStatusInfo> getConvenient() {
        return convenient;
    }

    public void setConvenient(List<ConvenientStatusInfo> convenient) {
        this.convenient = convenient;
    }
}
