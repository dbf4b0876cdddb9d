package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * One IP/DDNS device kept in the account's private store: its address and port, login and channel
 * count. The device id is a string there.
 */
public class IPDeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String device_id;

    /**
     * The device's IP address or DDNS host name.
     */
    private String eseeid;

    private String port;

    private String user;

    private String pwd;

    private String nickname;

    private int channel_count;

    private int devicetype;

    public String getDevice_id() {
        return device_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public String getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }


    public String getNickname() {
        return nickname;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }
}
