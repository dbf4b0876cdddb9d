package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the calls that change a device's third-party binding.
 */
public class DeviceThirdParamInfo extends BaseInfo {

    /** "200" when the server took the change. */
    private String ack;

    private String msg;

    public String getAck() {
        return ack;
    }

    public String getMsg() {
        return msg;
    }
}
