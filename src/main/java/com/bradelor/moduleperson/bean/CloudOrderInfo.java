/*
 * Carries one cloud-storage order as read from the server: the goods bought, its price and day
 * counts, the device and channel it covers, and its status. Nothing here sets the fields, so they
 * hold whatever filled the object. Being Serializable, it can be put whole into an Intent or
 * Bundle.
 */
package com.bradelor.moduleperson.bean;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

/**
 * An order of a cloud storage goods for a device channel (/cloud/createOrder,
 * /cloud/getOrderDetail); status 0 while it is unpaid.
 */
public class CloudOrderInfo extends BaseInfo implements Serializable {

    /**
     * Compare getStatus() with this; no other status values are named here.
     */
    public static final int STATUS_UNPAID = 0;

    private String order_id;
    private String goods_id;
    private String goods_name;
    private String price;
    private int service_days;
    private int keep_days;
    private String eseeid;
    private int channel;
    private String dev_name;
    private int count;
    private long order_time;
    private int status;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public int getService_days() {
        return service_days;
    }

    public int getKeep_days() {
        return keep_days;
    }

    public String getEseeid() {
        return eseeid;
    }

    public int getChannel() {
        return channel;
    }

    public String getDev_name() {
        return dev_name;
    }

    public int getCount() {
        return count;
    }

    public long getOrder_time() {
        return order_time;
    }

    public int getStatus() {
        return status;
    }
}
