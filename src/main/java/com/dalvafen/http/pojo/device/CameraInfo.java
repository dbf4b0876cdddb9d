package com.dalvafen.http.pojo.device;

/**
 * One channel of a device as the server lists it: its number, how to reach it and its cloud
 * storage state.
 */
public class CameraInfo {

    private String eseeid;

    private String verify;

    private String port;

    private int channel;

    /**
     * The cloud storage service bought for this channel; 0 when none.
     */
    private long cloud_id;

    /**
     * 1 when the channel uploads to its cloud service, 0 when not.
     */
    private int cloud_status;

    /**
     * When the cloud service ends, in seconds since 1970.
     */
    private long endtime;
    /**
     * The channel's name, as the user set it.
     */
    private String name;
    /**
     * The channel's number on the server, and the note kept with it.
     */
    private long camera_id;
    private String remark;

    public long getCamera_id() {
        return camera_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getCloud_id() {
        return cloud_id;
    }

    public int getCloud_status() {
        return cloud_status;
    }

    public void setCloud_status(int cloud_status) {
        this.cloud_status = cloud_status;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
