package com.dalvafen.http.pojo.device;

/**
 * One demo of the demo centre: a channel of a demo device (ddns_mode 0) or a video at an address
 * (ddns_mode 2), with its description and counts.
 */
public class DemosInfo {

    private String shareid;

    private String desc;

    /**
     * 0 for a channel of a demo device, 2 for a video at url.
     */
    private int ddns_mode;

    private String url;

    private int playcount;

    private int praisecount;

    private int devicetype;

    private String verify;

    private int demo_mode;

    private String eseeid;

    private int channelid;

    private int status;

    private int channel_count;

    /**
     * Channels of the demo device; 0 when the server tells none.
     */
    public int getChannelCount() {
        return channel_count;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDdns_mode(int ddns_mode) {
        this.ddns_mode = ddns_mode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setDemo_mode(int demo_mode) {
        this.demo_mode = demo_mode;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The ID of the demo device this channel belongs to (null for a video at an address).
     */
    public String getUID() {
        return eseeid;
    }
}
