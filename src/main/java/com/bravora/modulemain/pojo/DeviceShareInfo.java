package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The server's answers about the shares of a device: shareDevice gives share_id and share_url,
 * getShareList gives list (each share's id and the receiver, the account it is shared with).
 */
public class DeviceShareInfo extends BaseInfo {

    private String share_id;
    private String share_url;
    private List<DeviceShareInfo> list;
    private String receiver;

    public String getShare_id() {
        return share_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<DeviceShareInfo> getList() {
        return list;
    }

    public String getReceiver() {
        return receiver;
    }
}
