package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * One device of the account as the server lists it (getDeviceListV3): its ID and login, how many
 * channels it has and one entry per channel, and how the account holds it (own or shared).
 */
public class DeviceInfo extends BaseInfo {

    /**
     * The server's number for this device in the account.
     */
    private long device_id;

    private String eseeid;

    private String tutkid;

    /**
     * The link system the device uses; "TUTK" for TUTK devices.
     */
    private String system;

    private String nickname;

    private String device_user;

    private String device_password;

    /**
     * Verify code made from the login, used to connect instead of user and password.
     */
    private String verify;

    /**
     * Port of an IP/DDNS device; empty for a device reached by its ID.
     */
    private String port;

    private int channel_count;

    private int devicetype;

    private String serial_id;

    /**
     * "1" when the device's password is calculated from its ID.
     */
    private String monopoly;

    /**
     * The share this device came from; "0" or empty for an own device.
     */
    private String share_id;

    /**
     * What a shared device allows, as bits.
     */
    private int share_status;

    private List<CameraInfo> cameralist;

    /**
     * Capability numbers of the device (cloud storage, 4G card...).
     */
    private List<Integer> capabilities;

    private ThirdDeviceInfo thirdDeviceInfo;

    /**
     * True for a temporary device (one added by someone else, not yet confirmed); set on the phone.
     */
    private boolean temp;

    /**
     * The device's own description as JSON text (model and so on), as it reported it when added.
     */
    private String detail;

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDetail() {
        return detail;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDevice_user() {
        return device_user;
    }

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    public String getDevice_password() {
        return device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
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

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public String getMonopoly() {
        return monopoly;
    }

    public String getShare_id() {
        return share_id;
    }

    public int getShare_status() {
        return share_status;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public void setCameralist(List<CameraInfo> cameralist) {
        this.cameralist = cameralist;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return thirdDeviceInfo;
    }

    public void setThirdDeviceInfo(ThirdDeviceInfo thirdDeviceInfo) {
        this.thirdDeviceInfo = thirdDeviceInfo;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }
}
