package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Display flags of an app bundle, as the server answers them for customApp.
 */
public class CustomInfo extends BaseInfo {

    /**
     * Names of the optional parts the app shows, e.g. "cloud" for the cloud store.
     */
    private String custom_display;

    /**
     * How cloud services are paid; callers keep only its text.
     */
    private Object cloud_pay;

    /**
     * 1 when the app may recharge 4G IoT cards.
     */
    private int IOT4G;

    public String getCustom_display() {
        return custom_display;
    }

    public Object getCloud_pay() {
        return cloud_pay;
    }

    public int getIOT4G() {
        return IOT4G;
    }
}
