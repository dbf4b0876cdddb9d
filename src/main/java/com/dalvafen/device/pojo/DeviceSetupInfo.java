package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;

import java.io.Serializable;

/**
 * The device a setup flow works on: its ID, login, name, type, channel count and, once it is on
 * the server, its server-side device id.
 */
public class DeviceSetupInfo implements Serializable {

    /** Whether the app runs without an account (the local API). */
    public static boolean isLocalAPI;
    /** Whether the user has given the device a name. */
    public static boolean hasNickSet;
    /** The name given to a device when the user gives none. */
    public static String defaultNick;
    /** How a new device's password is set (the ODM's add-device setting). */
    public static PasswordSetupType passwordSetupType;

    private String eseeId;
    private String deviceUser;
    private String devicePassword;
    private String deviceNick;
    private int deviceType;
    private int channelCount;
    private long lDeviceId;
    private DeviceSetupType type;
    /** The failure code of the last step (see DeviceTaskManager.convertErrorInfo), 0 when none. */
    private int code;
    /** The account's devices, so that a new name differs from theirs. */
    private transient DeviceTempListInfo deviceList;
    private String privateInfo;
    private String testStr;
    /** The Wi-Fi network the device is to join. */
    private UserWifiInfo userWifi;
    /** The device's own hotspot: its name, security and password. */
    private UserWifiInfo deviceAP = new UserWifiInfo();
    /** What the scanned label says of the device, null when none was scanned. */
    private CodeExtraInfo codeExtra;
    /** The QR pairing session that the phone's code carries. */
    private String qrSession;
    private String detail;
    private String serialId;
    private String tutkId;
    private String deviceId;
    private String corseeVersion;
    /** The cloud storage offer for the new device: its picture and the channel it is for. */
    private String cloudUrl;
    private int cloudChannel;
    private transient ThirdDeviceInfo thirdDeviceInfo;

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * The device's id on the server (the "device_id" of the device list), 0 while unknown.
     */
    public long getlDeviceId() {
        return lDeviceId;
    }

    public void setlDeviceId(long lDeviceId) {
        this.lDeviceId = lDeviceId;
    }

    public DeviceSetupType getType() {
        return type;
    }

    public void setType(DeviceSetupType type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DeviceTempListInfo getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(DeviceTempListInfo deviceList) {
        this.deviceList = deviceList;
    }

    public String getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(String privateInfo) {
        this.privateInfo = privateInfo;
    }

    /** What the setup test mode shows of the steps run. */
    public String getTestStr() {
        return testStr;
    }

    public UserWifiInfo getUserWifi() {
        return userWifi;
    }

    public void setUserWifi(UserWifiInfo userWifi) {
        this.userWifi = userWifi;
    }

    public UserWifiInfo getDeviceAP() {
        return deviceAP;
    }

    public CodeExtraInfo getCodeExtra() {
        return codeExtra;
    }

    public String getQrSession() {
        return qrSession;
    }

    public void setQrSession(String qrSession) {
        this.qrSession = qrSession;
    }

    /** The device's detail text for the server, null when none. */
    public String getDetail() {
        return detail;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public int getCloudChannel() {
        return cloudChannel;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    /** The device's own number in its LAN answer, as the wired search reports it. */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The TUTK id that the LAN answer says was written into the device. */
    public void setTutkIdWritten(String tutkId) {
        this.tutkId = tutkId;
    }

    /** The version of the device's link library in its LAN answer. */
    public void setCorseeVersion(String corseeVersion) {
        this.corseeVersion = corseeVersion;
    }

    /** The device's TUTK id, null for a device of the own link system. */
    public String getTutkId() {
        return tutkId;
    }

    /** The third-party platform's record of the device, null when none. */
    public ThirdDeviceInfo getThirdDeviceInfo() {
        return thirdDeviceInfo;
    }
}
