/*
 * Plain data record for one device, holding seven fields that are filled either all at once by the
 * full constructor or one at a time through the setters. The no-argument constructor leaves the
 * object references null and channelCount at 0. The getters hand back exactly what was stored, and
 * nothing checks or converts the values.
 */
package com.dalvafen.http.pojo.device.database;

public class GlobalDeviceInfo {
    /**
     * Boxed Long, so the id can be null, for example after the no-argument constructor or when
     * null is passed in.
     */
    private Long _id;

    private String connectkey;

    private String serial_id;

    private String devicetype;

    private String fwversion;

    /**
     * A primitive int, so unlike the other fields it reads 0 rather than null when it was never
     * set.
     */
    private int channelCount;

    private String pushNode;

    public GlobalDeviceInfo(Long _id, String connectkey, String serial_id, String devicetype, String fwversion, int channelCount, String pushNode) {
        this._id = _id;
        this.connectkey = connectkey;
        this.serial_id = serial_id;
        this.devicetype = devicetype;
        this.fwversion = fwversion;
        this.channelCount = channelCount;
        this.pushNode = pushNode;
    }

    public GlobalDeviceInfo() {
    }

    public String getPushNode() {
        return pushNode;
    }

    public void setPushNode(String pushNode) {
        this.pushNode = pushNode;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getFwversion() {
        return fwversion;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getConnectkey() {
        return connectkey;
    }

    public void setConnectkey(String connectkey) {
        this.connectkey = connectkey;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
