/*
 * Serializable record for one device. It joins fields filled from server JSON through Gson's
 * @SerializedName with client-side state such as thumbnail, list item type, split mode and
 * connection settings. Apart from getShareID, which returns "0" when no share id is set, every
 * accessor only reads or writes its field. The int constants name values for itemType and for
 * connection modes, but no code here enforces them.
 */
package com.calrilin.modulepush.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing members changes it, and copies serialized before the change no longer deserialize.
 */
public class DeviceInfo implements Serializable {

    //-------------------data0----------------------------------------------------
    @SerializedName("device_id")
    private long deviceID;
    @SerializedName("device_user")
    private String deviceUser;
    @SerializedName("nickname")
    private String deviceName;
    @SerializedName("tutkid")
    private String deviceTutkId;
    @SerializedName("eseeid")
    private String deviceEseeId;
    @SerializedName("devicetype")
    private int deviceType;
    @SerializedName("channel_count")
    private int channelCount;
    @SerializedName("share_id")
    private String shareID;
    @SerializedName("share_status")
    private long shareState;
    @SerializedName("serial_id")
    private String serialID;
    @SerializedName("system")
    private String deviceAffiliation;
    @SerializedName("verify")
    private String verify;
    //-------------------/data0----------------------------------------------------

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Has no annotation, so Gson reads and writes it under its own name, detail; the same holds
     * for every unannotated field below.
     */
    private String detail;
    /**
     * Values 0 to 5 meant for itemType. Because itemType defaults to 0, an item that is never set
     * reads as ITEM_CARD.
     */
    public static final int ITEM_CARD = 0;
    public final static int ITEM_LINEAR = 1;
    public final static int ITEM_GRID = 2;
    public final static int ITEM_STAGGERED = 3;
    public final static int ITEM_DEVELOPER = 4;
    public final static int ITEM_ADD = 5;

    /**
     * Starts at 0, the same value as MODE_CONNECTING.
     */
    private int status;
    private int currentChannel;
    private String thumbPath;   //视频图片
    private int itemType;
    private BaseDeviceType baseDeviceType;
    private String connectDescription;
    private FromType fromType;
    private String deviceConnectKey;
    /**
     * The initializer runs in the implicit no-arg constructor. An object Gson builds therefore
     * keeps -1 unless the JSON has a connectParameter key, while a new DeviceInfo() reads -1 until
     * setConnectParameter is called.
     */
    private int connectParameter=-1;
    /**
     * Java serialization of this object only succeeds if the List instance stored here is itself
     * serializable, such as an ArrayList; the getter hands out that same list, and it is null
     * until set.
     */
    private List<String> cap;
    private boolean enableCloudRecord;
    private String thumbStringSignature;
    private int currentSplitMode;
    private int thumbResourceId;
    private int currentUploadMode;
    private boolean enableSetting;
    private boolean isNeedPreConnect;

    public FromType getFromType() {
        return fromType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public boolean isNeedPreConnect() {
        return isNeedPreConnect;
    }

    public void setNeedPreConnect(boolean needPreConnect) {
        isNeedPreConnect = needPreConnect;
    }

    public int getCurrentSplitMode() {
        return currentSplitMode;
    }

    public void setCurrentSplitMode(int currentSplitMode) {
        this.currentSplitMode = currentSplitMode;
    }

    public int getThumbResourceId() {
        return thumbResourceId;
    }

    public void setThumbResourceId(int thumbResourceId) {
        this.thumbResourceId = thumbResourceId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    private String port;

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTutkId() {
        return deviceTutkId;
    }

    public void setDeviceTutkId(String deviceTutkId) {
        this.deviceTutkId = deviceTutkId;
    }

    public String getDeviceEseeId() {
        return deviceEseeId;
    }

    public void setDeviceEseeId(String deviceEseeId) {
        this.deviceEseeId = deviceEseeId;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * Only null is replaced. After setShareID(null) the getter returns "0", but an empty string is
     * returned unchanged.
     */
    public String getShareID() {
        return shareID == null ? "0" : shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDeviceConnectKey() {
        return deviceConnectKey;
    }

    public void setDeviceConnectKey(String deviceConnectKey) {
        this.deviceConnectKey = deviceConnectKey;
    }

    public int getConnectParameter() {
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter) {
        this.connectParameter = connectParameter;
    }

    public List<String> getCap() {
        return cap;
    }

    public void setCap(List<String> cap) {
        this.cap = cap;
    }

    public boolean isEnableCloudRecord() {
        return enableCloudRecord;
    }

    public void setEnableCloudRecord(boolean enableCloudRecord) {
        this.enableCloudRecord = enableCloudRecord;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbStringSignature() {
        return thumbStringSignature;
    }

    public void setThumbStringSignature(String thumbStringSignature) {
        this.thumbStringSignature = thumbStringSignature;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAffiliation() {
        return deviceAffiliation;
    }

    public void setDeviceAffiliation(String deviceAffiliation) {
        this.deviceAffiliation = deviceAffiliation;
    }

    public long getShareState() {
        return shareState;
    }

    public void setShareState(long shareState) {
        this.shareState = shareState;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    public BaseDeviceType getBaseDeviceType() {
        return baseDeviceType;
    }

    public void setBaseDeviceType(BaseDeviceType baseDeviceType) {
        this.baseDeviceType = baseDeviceType;
    }

    /**
     * Values 0 to 2; nothing in this class checks that any field holds one of them.
     */
    public static final int MODE_CONNECTING = 0;
    public static final int MODE_ENABLE = 1;
    public static final int MODE_UNABLE = 2;

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }
    public boolean isEnableSetting() {
        return enableSetting;
    }

    public void setEnableSetting(boolean enableSetting) {
        this.enableSetting = enableSetting;
    }
    public int getCurrentUploadMode() {
        return currentUploadMode;
    }

    public void setCurrentUploadMode(int currentUploadMode) {
        this.currentUploadMode = currentUploadMode;
    }
    /**
     * Enum constants are stored by name by both Java serialization and Gson, so renaming a
     * constant breaks data saved under the old name.
     */
    public enum BaseDeviceType {
        Single, //单通道
        Gateway,//网关
        NVR //NVR
    }

    public enum FromType {
        DeviceList,//设备列表
        DemoList //DEMO列表
    }

    /**
     * Gson maps this under the key isCMTY, while the setter is named setCMTY.
     */
    private boolean isCMTY;

    public boolean isCMTY() {
        return isCMTY;
    }

    public void setCMTY(boolean CMTY) {
        isCMTY = CMTY;
    }
}
