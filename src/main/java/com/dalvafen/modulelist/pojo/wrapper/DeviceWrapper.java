/*
 * Wraps a MonitorDevice whose property extra is a DeviceInfo and derives from it the device's
 * identity, category and state for list display. Most category checks test fixed prefixes of the
 * serial id and fall back to the channel count when the serial is empty. Model and firmware
 * strings are read lazily from the device options and cached; the firmware is turned into a hex
 * string that isGreaterOrEqualVersion compares. Online status comes from one of several sources
 * and is cached for a minute. The display, cloud, LTE and alarm helpers are created on first use
 * and kept, and bindServerAPI must be called before the server-backed status and mapping calls do
 * anything.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.app.jagles.realDevice.JADevice;
import com.dalvafen.bussiness.api.ServerAPI;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.absInterface.AlarmMessageAPI;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.dalvafen.modulelist.absInterface.DisplayAPI;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.AlarmHelper;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.helper.wrapper.DisplayHelper;
import com.dalvafen.modulelist.helper.wrapper.LTEHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Date;

public class DeviceWrapper extends BaseDevWrapper {

    /**
     * 60 * 1000 = 60000 ms, the length of time checkOnlineStatus reuses a status fetched from the
     * server.
     */
    public static final int MILLISECOND_INTERVAL_OF_CHECK_ONLINE = 60 * 1000;

    private ServerAPI mServerAPI;
    public void bindServerAPI(ServerAPI serverAPI) {
        this.mServerAPI = serverAPI;
    }

    protected DisplayAPI mDisplay;
    private DeviceSharePermissionHelper mShareHelper;

    /**
     * 判断设备是否被保存过
     */
    private boolean mHasBeenSaved = false;

    /**
     * 上次获取在线状态的时间
     */
    private long mOnlineStatusTime;
    /**
     * 当前在线状态
     */
    private int mOnlineState;

    /** 是否是新设备 */
    private boolean mIsNew;
    /** 当前是否是 预连接设备 */
    private boolean mIsPreConnect;

    /** 离线时间 */
    private Date mOfflineTime;

    /** NVR修复是否失败 */
    private boolean mIsNVRFixFailed;

    /** 该设备是否已经mapping */
    private boolean mIsMapping;
    /**
     * String resource id that describes the connection state, set by checkOnlineStatus from
     * SrcStringManager ids.
     */
    private int mConnectDescriptionId;

    private String mModel;
    private String mFwVersion;
    private LTEAPI mLTE;
    private AlarmMessageAPI mAlarm;
    private CloudAPI mCloud;
    private boolean mLookAsOffline;
    private boolean mLookAsOnline;

    public DeviceWrapper(@NonNull MonitorDevice device) {
        super(device);
    }

    @Override
    public DeviceInfo getInfo() {
        // The cast expects the device's property extra to hold a DeviceInfo; most methods below go
        // through this call.
        return (DeviceInfo) mDevice.getProperty().getExtra();
    }

    public boolean isGroup() {
        return false;
    }

    @Override
    public int getChannelCount() {
        return getInfo().getChannel_count();
    }

    public boolean isDemo() {
        return false;
    }

    public String getUID() {
        return getInfo().getEseeid();
    }

    public String saveDeviceInfo(boolean needRefreshModel) {
        // Saves at most once per wrapper; later calls return null without contacting the
        // controller.
        if (mHasBeenSaved) {
            return null;
        }
        // The LTE data save runs before any check below, so it happens even when the method then
        // returns null for an empty id.
        getLTE().trySaveData();
        String eseeId;
        String sn = null;
        int channelCount = 0;
        // An IPDDNS device takes its id from the device id in the options and never sends a serial
        // or a channel count.
        if (isIPDDNSDev()) {
            eseeId = DeviceTool.getEseeIdFromSSID(mDevice.getOptions().getDeviceId());
        } else {
            eseeId = getInfo().getEseeid();
            // The serial and channel count are sent only when the model is not being refreshed and
            // the device is neither temporary nor TUTK; otherwise sn stays null and channelCount
            // stays 0.
            if (!needRefreshModel && !isTemporaryDev() && !isTutkDev()) {
                channelCount = getChannelCount();
                sn = getSerialID();
            }
        }
        // A serial of any length other than 16 is dropped, but the save still goes ahead. An empty
        // id also clears sn and then aborts below.
        if (TextUtils.isEmpty(eseeId) || (sn != null && sn.length() != 16)) {
            // 不保存错误的SN
            sn = null;
        }
        if (TextUtils.isEmpty(eseeId)) {
            return null;
        }
        String model = getModel();
        String fwVersion = getFwVersion();
        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(eseeId, sn, model, fwVersion, channelCount, null);
        // The flag is set only after the save call returns, so an exception from that call leaves
        // the device open to another attempt.
        mHasBeenSaved = true;
        return eseeId;
    }

    public String getMediaKey(int channel) {
        // IPDDNS devices use the numeric device id as their media key; other devices use the UID.
        // The channel argument is not used.
        if (isIPDDNSDev()) {
            return String.valueOf(getInfo().getDevice_id());
        }
        return getUID();
    }

    public String getSerialID() {
        return getInfo().getSerial_id();
    }

    public int getPort() {
        return mDevice.getProperty().getPort();
    }

    public void setModel(String model) {
        mModel = model;
    }

    public String getModel() {
        // Caches the first non-null model read for the whole device (channel -1); a null result is
        // read again on the next call.
        if (mModel == null) {
            mModel = mDevice.getOptions().getChannelModel(-1);
        }
        return mModel;
    }

    public String getFwVersion() {
        // Recomputed whenever the cache is empty, which includes the empty string left by a parse
        // failure.
        if (TextUtils.isEmpty(mFwVersion)) {
            String fwVersion = mDevice.getOptions().getChannelFWVersion(-1);
            if (null != fwVersion) {
                // Each dot-separated decimal part becomes lower-case hex, padded to two digits
                // when it has one. For example, "1.2.10" gives "01", "02" and "0a", so the result
                // is "01020a". Parts above 255 produce three or more digits with no separator.
                String[] parts = fwVersion.split("\\.");
                try {
                    StringBuilder builder = new StringBuilder();
                    for (String part : parts) {
                        String hexStr = Integer.toHexString(Integer.parseInt(part));
                        if (hexStr.length() == 1) {
                            builder.append("0").append(hexStr);
                        } else {
                            builder.append(hexStr);
                        }
                    }
                    mFwVersion = builder.toString();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // Any non-numeric part discards the whole string, and the empty result makes
                    // isGreaterOrEqualVersion return false.
                    mFwVersion = "";
                }
            }
        }
        return mFwVersion;
    }

    public void setFwVersion(String fwVersion) {
        mFwVersion = fwVersion;
    }

    /**
     * 检测固件版本是否>= targetVersion
     * @param targetVersion 目标固件版本
     * @return 是否符合要求
     */
    public boolean isGreaterOrEqualVersion(String targetVersion) {
        boolean result = false;
        if (!TextUtils.isEmpty(targetVersion) && !TextUtils.isEmpty(getFwVersion())) {
            String currentVersion = getFwVersion();
            // Both versions get a leading zero if their length is odd, are lower-cased, and the
            // shorter one is padded with trailing zeros, so a plain string compare orders them hex
            // digit by hex digit. For example, current "01020a" and target "10203" become "01020a"
            // and "010203"; 'a' sorts after '3', so the result is true. A target of "0102" becomes
            // "010200", which is also not greater.
            if (currentVersion.length() % 2 != 0) {
                currentVersion = "0" + currentVersion;
            }
            if (targetVersion.length() % 2 != 0) {
                targetVersion = "0" + targetVersion;
            }
            currentVersion = currentVersion.toLowerCase();
            targetVersion = targetVersion.toLowerCase();
            if (targetVersion.length() > currentVersion.length()) {
                int subLength = targetVersion.length() - currentVersion.length();
                StringBuilder builder = new StringBuilder(currentVersion);
                for (int i = 0; i < subLength; i++) {
                    builder.append("0");
                }
                currentVersion = builder.toString();
            } else if (targetVersion.length() < currentVersion.length()) {
                int subLength = currentVersion.length() - targetVersion.length();
                StringBuilder builder = new StringBuilder(targetVersion);
                for (int i = 0; i < subLength; i++) {
                    builder.append("0");
                }
                targetVersion = builder.toString();
            }
            if (currentVersion.compareTo(targetVersion) >= 0) {
                result = true;
            }
        }
        return result;
    }

    public DisplayAPI getDisplay() {
        // The display, cloud, LTE and alarm helpers are each built once per wrapper around this
        // instance and then reused.
        if (mDisplay == null) {
            mDisplay = new DisplayHelper(this);
        }
        return mDisplay;
    }

    public CloudAPI getCloud() {
        if (null == mCloud) {
            mCloud = new CloudHelper(this);
        }
        return mCloud;
    }

    public LTEAPI getLTE() {
        if (null == mLTE) {
            mLTE = new LTEHelper(this);
        }
        return mLTE;
    }

    public AlarmMessageAPI getAlarm() {
        if (null == mAlarm) {
            mAlarm = new AlarmHelper(this);
        }
        return mAlarm;
    }

    public void setNew(boolean isNew) {
        mIsNew = isNew;
    }

    public boolean isNew() {
        return mIsNew;
    }

    @Override
    public Boolean isPreConnect() {
        return mIsPreConnect;
    }

    public void setPreConnect(boolean preConEnable) {
        mIsPreConnect = preConEnable;
    }

    public int getConnectDescription() {
        return mConnectDescriptionId;
    }

    public void setConnectDescription(int description) {
        mConnectDescriptionId = description;
        // Zeroing the fetch time makes the next checkOnlineStatus skip the one-minute cache and
        // ask again.
        mOnlineStatusTime = 0;
    }

    public Date getOfflineTime() {
        // The first call stamps the current time and keeps it until refreshOfflineTime replaces
        // it.
        if (null == mOfflineTime) {
            mOfflineTime = new Date();
        }
        return mOfflineTime;
    }

    public void refreshOfflineTime() {
        mOfflineTime = new Date();
    }

    public boolean isGateway() {
        String sn = getSerialID();
        if (sn != null) {
            // A serial prefix of "JAG" or "JAR" marks a gateway; a null serial never does.
            return sn.startsWith("JAG") || sn.startsWith("JAR");
        }
        return false;
    }

    public boolean isSingleDev() {
        String sn = getSerialID();
        if (sn != null) {
            // Single devices cover three prefixes, while isStandaloneDev below accepts only "JAS".
            return sn.startsWith("JAS") || sn.startsWith("JAF") || sn.startsWith("JAZ");
        }
        return false;
    }

    public boolean isStandaloneDev() {
        String sn = getSerialID();
        if (sn != null) {
            return sn.startsWith("JAS");
        }
        return false;
    }

    public boolean isStandaloneDevMaybe() {
        String sn = getSerialID();
        if (TextUtils.isEmpty(sn)) {
            // Without a serial, the guess rests on a channel count of exactly 1; with a serial,
            // "JAS" or "JAZ" qualifies.
            return getChannelCount() == 1;
        } else {
            return sn.startsWith("JAS") || sn.startsWith("JAZ");
        }
    }

    public boolean isNVR() {
        String sn = getSerialID();
        if (TextUtils.isEmpty(sn)) {
            // An empty serial falls back to having more than one channel. With a serial, "JAN" or
            // "JAD" qualifies outright, and any other multi-channel device does too unless it is a
            // gateway or a touch NVR; for example, a "JAS" serial with 4 channels counts as an
            // NVR.
            return getChannelCount() > 1;
        } else {
            return sn.startsWith("JAN") || sn.startsWith("JAD") ||
                    (!isGateway() && !isTouchNVR() && getChannelCount() > 1);
        }
    }

    public boolean isTouchNVR() {
        String sn = getSerialID();
        return sn != null && sn.startsWith("JAT");
    }

    public boolean isPanoramaDev() {
        String sn = getSerialID();
        // Panoramic by the "JAF" prefix, or otherwise only for a single-channel IPDDNS device
        // whose stored type DeviceTool treats as 360.
        boolean isPanoramaDev = sn != null && sn.startsWith("JAF");
        if (!isPanoramaDev) {
            isPanoramaDev = isIPDDNSDev() && getChannelCount() == 1 && DeviceTool.is360Dev(getInfo().getDevicetype());
        }
        return isPanoramaDev;
    }

    public boolean isPanoramaDev(int channel) {
        // The channel is ignored; all channels share the device-level answer.
        return isPanoramaDev();
    }

    public boolean isIPDDNSDev() {
        // A non-empty port in the device info is what marks a device as IPDDNS.
        return !TextUtils.isEmpty(getInfo().getPort());
    }

    public boolean isTutkDev() {
        return "TUTK".equals(getInfo().getSystem());
    }

    public boolean isTemporaryDev() {
        return getInfo().isTemp();
    }

    public boolean isLvDevice() {
        // Third-party channel codes "2" and "3" select these two checks; a missing third-party
        // record gives false.
        return getInfo().getThirdDeviceInfo() != null && "2".equals(getInfo().getThirdDeviceInfo().getThirdChannel());
    }

    public boolean isOneNetDevice() {
        return getInfo().getThirdDeviceInfo() != null && "3".equals(getInfo().getThirdDeviceInfo().getThirdChannel());
    }

    public boolean isLookAsOffline() {
        // Pre-connected devices are judged by the live connection of channel 0, others by the
        // cached server state. Anything but 1 counts as offline, including the initial 0 before
        // any check.
        if (isPreConnect()) {
            return !mDevice.isConnected(0);
        } else {
            return mOnlineState != 1;
        }
    }

    public boolean isLookAsOnline() {
        return mLookAsOnline;
    }

    public void checkOnlineStatus(final CommandResultListener listener) {
        // IPDDNS devices are always reported online (result 1), with no query and no cache update.
        if (isIPDDNSDev()) {
            mConnectDescriptionId = SrcStringManager.SRC_myDevice_online;
            if (null != listener) {
                listener.onCommandResult(mDevice.getConnectKey(), 1, 0);
            }
            return;
        }
        // Within 60000 ms of the last successful server fetch, the cached state is replayed.
        // mOnlineStatusTime starts at 0, so the first call always goes past this check.
        if (System.currentTimeMillis() - mOnlineStatusTime <= MILLISECOND_INTERVAL_OF_CHECK_ONLINE) {
            // 一分钟内刷新过在线状态，直接返回当前状态
            if (null != listener) {
                listener.onCommandResult(mDevice.getConnectKey(), mOnlineState, 0);
            }
            return;
        }
        // Connect keys of 20 or more characters are queried through JADevice with a 10-second
        // timeout. The result is passed on as is, without touching the cached state, the fetch
        // time or the description.
        if (mDevice.getConnectKey().length() >= 20) {
            // 通过tutk通道去获取对端的在线状态
            JADevice.getTutkOnlineStatus(mDevice.getConnectKey(), 10 * 1000, new CommandResultListener() {
                @Override
                public void onCommandResult(String s, int result, int channel) {
                    if (null != listener) {
                        listener.onCommandResult(mDevice.getConnectKey(), result, 0);
                    }
                }
            });
            return;
        }
        // With no ServerAPI bound, this path returns without calling the listener.
        if (null != mServerAPI) {
            mServerAPI.getDeviceServerOnlineStatus(mDevice.getProperty().getMasterKey(), mDevice.getConnectKey(), new CommandResultListener() {
                @Override
                public void onCommandResult(String s, int result, int channel) {
                    // Negative results neither refresh the cached state nor its time, but they
                    // still set the offline description and reach the listener.
                    if (result >= 0) {
                        mOnlineStatusTime = System.currentTimeMillis();
                        mOnlineState = result;
                    }
                    if (result == 1) {
                        // An online result maps to the dormancy text when the cached model
                        // contains "BATTERYIPC". The field is read directly, so a model never
                        // loaded through getModel counts as not containing it.
                        mConnectDescriptionId = null == mModel || !mModel.contains("BATTERYIPC") ? SrcStringManager.SRC_myDevice_online : SrcStringManager.SRC_devicelist_dormancy;
                    } else {
                        mConnectDescriptionId = SrcStringManager.SRC_myDevice_offline;
                    }
                    if (null != listener) {
                        listener.onCommandResult(mDevice.getConnectKey(), result, 0);
                    }
                }
            });
        }
    }

    public boolean isFromShare() {
        try {
            // A share id that parses to a non-zero number means the device is shared; zero, null
            // or non-numeric text gives false.
            long shareId = Long.parseLong(getInfo().getShare_id());
            return shareId != 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取分享权限
     * @return 分享的权限数据
     */
    public DeviceSharePermissionHelper getShare() {
        // The helper is created once, and its permission is resynced to the info's share status on
        // every call.
        int permission = getInfo().getShare_status();
        if (null == mShareHelper) {
            mShareHelper = new DeviceSharePermissionHelper();
            mShareHelper.setPermission(permission);
        }
        if (mShareHelper.getPermission() != permission) {
            mShareHelper.setPermission(permission);
        }
        return mShareHelper;
    }


    public boolean isNVRFixFailed() {
        return mIsNVRFixFailed;
    }

    public void setNVRFixFailed(boolean failed) {
        mIsNVRFixFailed = failed;
    }

    public void mapping() {
        // The flag becomes true only when the server callback reports 1, so a repeat call made
        // before that callback sends another request.
        if (mIsMapping) {
            return;
        }
        if (null != mServerAPI) {
            mServerAPI.mapping(getInfo().getEseeid(), 0, new CommandResultListener() {
                @Override
                public void onCommandResult(String key, int result, int channel) {
                    mIsMapping = result == 1;
                }
            });
        }
    }

    public void unMapping() {
        if (!mIsMapping) {
            return;
        }
        if (null != mServerAPI) {
            // This path clears mIsMapping once the request is sent.
            mServerAPI.unMapping(getInfo().getEseeid(), null);
            mIsMapping = false;
        }
    }
}
