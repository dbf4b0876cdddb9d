/*
 * Keeps the device's option answers as one JSON object keyed by group name, and the getters read
 * single values back from it. mergeData stores each answer's groups over the old ones. Getters
 * give null when a group or key is missing or, for the withDefault getters that supply one, a
 * fixed fallback. Per-channel values are found by scanning a group's Channels array for the entry
 * whose Channel number matches. Get sessions report through onGettingStarted and
 * onGettingFinished, which drive isGetting and isGot, while set sessions register through
 * keepSetSession so restoreSession can return the newest open, reusable one. bindDevice has to
 * come before newSetSession or newGetSession, which here only check the binding and return null.
 */
package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Options kept as the JSON the device answers with: each answer of a session is merged in, group
 * by group. Subclasses make the sessions of their device type.
 */
public abstract class CommonOption implements Options {

    /**
     * Group names are the top-level keys of both device answers and Set commands. A setter in
     * BaseSettingSession and a getter here refer to the same value only when they use the same
     * group and key.
     */
    static final String GROUP_DEVICE_INFO = "DeviceInfo";
    static final String GROUP_MODE_SETTING = "ModeSetting";
    static final String GROUP_ALARM_SETTING = "AlarmSetting";
    static final String GROUP_OSS_CLOUD_SETTING = "OSSCloudSetting";
    static final String GROUP_LTE = "LTE";
    static final String GROUP_CHANNEL_STATUS = "ChannelStatus";
    static final String GROUP_CHANNEL_INFO = "ChannelInfo";
    static final String GROUP_FEATURE = "Feature";
    static final String GROUP_CAPABILITY_SET = "CapabilitySet";
    static final String GROUP_USER_MANAGER = "UserManager";
    static final String GROUP_UPGRADE = "Upgrade";
    static final String GROUP_PTZ = "PTZ";
    static final String GROUP_PROMPT_SOUNDS = "PromptSounds";
    static final String GROUP_RECORD_MANAGER = "RecordManager";
    static final String GROUP_CHANNEL_MANAGER = "ChannelManager";
    static final String GROUP_WIRELESS_CHECK = "WirelessCheck";
    static final String GROUP_WORK_MODE = "WorkMode";
    static final String GROUP_COVER_SETTING = "CoverSetting";
    static final String GROUP_SYSTEM_OPERATION = "SystemOperation";
    static final String GROUP_CHN_CAPABILITY_SET = "ChnCapabilitySet";
    static final String GROUP_IMAGE = "Image";
    static final String GROUP_LED_PWM = "LedPwm";
    static final String GROUP_TF_CARD_MANAGER = "TFcardManager";
    static final String GROUP_PTZ_MANAGER = "PtzManager";
    static final String GROUP_WIRELESS_MANAGER = "WirelessManager";
    static final String GROUP_FISHEYE_SETTING = "FisheyeSetting";
    static final String GROUP_WIFI_MANAGER = "WifiManager";

    /**
     * Per-channel values sit in a group's Channels array, and each entry names its channel under
     * Channel.
     */
    private static final String KEY_CHANNELS = "Channels";
    private static final String KEY_CHANNEL = "Channel";

    /**
     * Null until bindDevice is called; while it is null, both newSetSession and newGetSession
     * throw IllegalStateException.
     */
    private MonitorDevice mDevice;
    /**
     * The channel that isPIREnabled reads; it is 0 until setChannel is called.
     */
    private int mChannel;
    /**
     * Merged device answers keyed by group name, read and written only inside methods synchronized
     * on this object.
     */
    private final JSONObject mData = new JSONObject();
    /**
     * Set by the first successful get and never cleared here, so a later failed get leaves it
     * true.
     */
    private volatile boolean mGot;
    /**
     * Number of gets in flight; it is volatile so isGetting can read it without taking the lock.
     */
    private volatile int mGettingCount;
    /**
     * Weak references kept in creation order, newest last, so a session its callers drop can be
     * collected; cleared references are pruned in restoreSession.
     */
    private final List<WeakReference<BaseSettingSession>> mSetSessions = new ArrayList<>();

    @Override
    public void bindDevice(MonitorDevice device) {
        mDevice = device;
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Checks that a session can be opened; the subclass makes it.
     *
     * @return null
     * @throws IllegalStateException when the options are bound to no device
     */
    @Override
    public SetOptionSession newSetSession() throws IllegalStateException {
        checkBound();
        return null;
    }

    /**
     * Checks that a session can be opened; the subclass makes it.
     *
     * @return null
     * @throws IllegalStateException when the options are bound to no device
     */
    @Override
    public GetOptionSession newGetSession() {
        checkBound();
        return null;
    }

    /**
     * Called from the BaseSettingSession constructor, and synchronized with restoreSession because
     * both change the list.
     */
    synchronized void keepSetSession(BaseSettingSession session) {
        mSetSessions.add(new WeakReference<>(session));
    }

    /**
     * The newest set session made that is still open and not a one-shot session (closed after it
     * finishes); closed ones are forgotten on the way.
     */
    @Override
    public synchronized SetOptionSession restoreSession() {
        // The walk runs newest first and stops at the first match. For a list of [A open, B
        // closed, C open and one-shot], C is skipped but kept, B is removed, and A is returned.
        // Collected references are removed the same way, and if nothing matches the result is
        // null.
        for (int i = mSetSessions.size() - 1; i >= 0; i--) {
            BaseSettingSession session = mSetSessions.get(i).get();
            if (session == null || session.isClosed()) {
                mSetSessions.remove(i);
            } else if (!session.isOneShot()) {
                return session;
            }
        }
        return null;
    }

    MonitorDevice getDevice() {
        return mDevice;
    }

    int getChannel() {
        return mChannel;
    }

    /**
     * Merges a device answer: each top-level group replaces the group of the same name.
     */
    synchronized void mergeData(JSONObject answer) throws JSONException {
        // Replacement is whole-group. If the stored ModeSetting is
        // {"TimeZone":8,"DaylightSavingTime":{...}} and an answer carries ModeSetting
        // {"TimeZone":9}, the merge loses DaylightSavingTime, so any key a partial answer leaves
        // out of a group is dropped.
        Iterator<String> keys = answer.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            mData.put(key, answer.get(key));
        }
    }

    /**
     * A get session was sent.
     */
    synchronized void onGettingStarted() {
        mGettingCount++;
    }

    /**
     * A get session ended; success marks the options got.
     */
    synchronized void onGettingFinished(boolean success) {
        // The guard keeps the count from going below zero when a finish arrives without a matching
        // start.
        if (mGettingCount > 0) {
            mGettingCount--;
        }
        // A failed get never clears an earlier success.
        if (success) {
            mGot = true;
        }
    }

    @Override
    public boolean isGot() {
        return mGot;
    }

    @Override
    public boolean isGetting() {
        return mGettingCount > 0;
    }

    @Override
    public String getDeviceId() {
        return getString(GROUP_DEVICE_INFO, "ID");
    }

    @Override
    public String getChannelModel(int channel) {
        // A negative channel reads the device-wide value instead, through channelOrDeviceString.
        return channelOrDeviceString(channel, "Model");
    }

    @Override
    public String getChannelFWVersion(int channel) {
        return channelOrDeviceString(channel, "FWVersion");
    }

    @Override
    public String getChannelFWMagic(int channel) {
        return channelOrDeviceString(channel, "FWMagic");
    }

    @Override
    public String getChannelODMNum(int channel) {
        return channelOrDeviceString(channel, "ODMNum");
    }

    @Override
    public String getChannelDevType(int channel) {
        JSONObject entry = channelEntry(GROUP_CHANNEL_INFO, channel);
        // The has check makes a missing key give null rather than optString's fallback value.
        return entry == null || !entry.has("DevType") ? null : entry.optString("DevType");
    }

    @Override
    public Integer getChannelStatus(int channel) {
        // Returns the raw Status number; isChannelEnabled reads the same key as a yes or no.
        return channelInt(GROUP_CHANNEL_STATUS, channel, "Status");
    }

    @Override
    public Integer getChannelPIRStatus(int channel) {
        return channelInt(GROUP_CHANNEL_STATUS, channel, "PIRStatus");
    }

    @Override
    public Integer getChannelBattery(int channel) {
        return channelInt(GROUP_CHANNEL_STATUS, channel, "Battery");
    }

    @Override
    public synchronized String getChannelBatteryStatus(int channel) {
        JSONObject entry = channelEntry(GROUP_CHANNEL_STATUS, channel);
        return entry == null || !entry.has("BatteryStatus") ? null : entry.optString("BatteryStatus");
    }

    @Override
    public Boolean isChannelOnCharging(int channel) {
        Integer charging = channelInt(GROUP_CHANNEL_STATUS, channel, "Charging");
        // Only 1 counts as charging: 0 or 2 gives FALSE, and a missing entry or key gives null.
        return charging == null ? null : charging == 1;
    }

    @Override
    public Boolean isChannelEnabled(int channel) {
        Integer enabled = channelInt(GROUP_CHANNEL_STATUS, channel, "Status");
        // Uses the same Status key as getChannelStatus: 1 gives TRUE, any other number FALSE, and
        // a missing entry or key null.
        return enabled == null ? null : enabled == 1;
    }

    @Override
    public boolean isSupportLightControl(int channel) {
        Integer light = channelInt(GROUP_CHN_CAPABILITY_SET, channel, "LightControl");
        // A missing channel entry or key reads as not supported.
        return light != null && light == 1;
    }

    @Override
    public String getIRCutMode(boolean withDefault) {
        String mode = getString(GROUP_IMAGE, "IRCutMode");
        // The withDefault getters share this form: the fallback replaces only a missing value,
        // never a stored one, and without withDefault a missing value is null.
        return mode == null && withDefault ? "" : mode;
    }

    @Override
    public Integer getLightControl() {
        return getInt(GROUP_CAPABILITY_SET, "LightControl");
    }

    @Override
    public String getLedProduct() {
        return getString(GROUP_CAPABILITY_SET, "LedProduct");
    }

    @Override
    public Integer getLedChannelCount() {
        return getInt(GROUP_CAPABILITY_SET, "LedChannelCount");
    }

    @Override
    public Boolean supportPTZ() {
        // This passes withDefault false, so a capability the device never reported gives null, not
        // FALSE.
        return getBoolean(GROUP_CAPABILITY_SET, "PTZ", false);
    }

    @Override
    public String getOSDFormat(boolean withDefault) {
        String format = getString(GROUP_SYSTEM_OPERATION, "OSDFormat");
        return format == null && withDefault ? "YYYY-MM-DD" : format;
    }

    @Override
    public Integer getChannelCloudType(int channel) {
        return channelInt(GROUP_OSS_CLOUD_SETTING, channel, "CloudType");
    }

    @Override
    public synchronized int getCloudChannelCount() {
        // Counts the entries in the cloud Channels list, or 0 when the group or list is missing;
        // the entries are not checked for a Channel key.
        JSONObject group = mData.optJSONObject(GROUP_OSS_CLOUD_SETTING);
        JSONArray channels = group == null ? null : group.optJSONArray(KEY_CHANNELS);
        return channels == null ? 0 : channels.length();
    }

    @Override
    public boolean isChannelCloudEnabled(int channel) {
        JSONObject entry = channelEntry(GROUP_OSS_CLOUD_SETTING, channel);
        // optBoolean gives false for a missing key, so both a missing entry and a missing Enabled
        // read as disabled.
        return entry != null && entry.optBoolean("Enabled");
    }

    @Override
    public Integer getTimezone(boolean withDefault) {
        Integer value = getInt(GROUP_MODE_SETTING, "TimeZone");
        return value == null && withDefault ? Integer.valueOf(0) : value;
    }

    @Override
    public Boolean isMotionEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "MotionEnabled", withDefault);
    }

    @Override
    public synchronized Boolean isDaylightSavingTimeEnabled(boolean withDefault) {
        // The rule is an object nested under ModeSetting, and a missing group, object or Enabled
        // key all count as unset.
        JSONObject dst = daylightSavingTime();
        if (dst == null || !dst.has("Enabled")) {
            return withDefault ? Boolean.FALSE : null;
        }
        return dst.optBoolean("Enabled");
    }

    @Override
    public synchronized String getDaylightSavingTime(boolean withDefault) {
        JSONObject dst = daylightSavingTime();
        if (dst == null) {
            return withDefault ? "{}" : null;
        }
        // This text form is what BaseSettingSession parses to start a daylight saving change. With
        // withDefault and no rule, the result is "{}", the text of an empty object.
        return dst.toString();
    }

    @Override
    public Integer getInputVolume(boolean withDefault) {
        Integer value = getInt(GROUP_PROMPT_SOUNDS, "InputVolume");
        return value == null && withDefault ? Integer.valueOf(0) : value;
    }

    @Override
    public Integer getOutputVolume(boolean withDefault) {
        Integer value = getInt(GROUP_PROMPT_SOUNDS, "OutputVolume");
        return value == null && withDefault ? Integer.valueOf(0) : value;
    }

    @Override
    public int getMaxChannel() {
        Integer value = getInt(GROUP_DEVICE_INFO, "ChannelCount");
        // An unreported channel count reads as 0.
        return value == null ? 0 : value;
    }

    @Override
    public synchronized String getUpgradeStatus() {
        // Upgrade state is read from an Upgrade object nested in SystemOperation, not from the
        // Upgrade group that the set session writes its firmware request into.
        JSONObject upgrade = upgradeState();
        return upgrade == null || !upgrade.has("Status") ? null : upgrade.optString("Status");
    }

    @Override
    public synchronized String getUpgradeErrDescription() {
        JSONObject upgrade = upgradeState();
        return upgrade == null || !upgrade.has("ErrDescription") ? null : upgrade.optString("ErrDescription");
    }

    @Override
    public synchronized int getUpgradeIndex() {
        JSONObject upgrade = upgradeState();
        // A missing upgrade state or key reads as 0.
        return upgrade == null ? 0 : upgrade.optInt("Index");
    }

    @Override
    public synchronized int getUpgradeProgress() {
        JSONObject upgrade = upgradeState();
        return upgrade == null ? 0 : upgrade.optInt("Progress");
    }

    @Override
    public String getTFCardStatus() {
        return getString(GROUP_TF_CARD_MANAGER, "Status");
    }

    @Override
    public String getTFCardTotalSpace() {
        return getString(GROUP_TF_CARD_MANAGER, "TotalSpace");
    }

    @Override
    public String getTFCardLeaveSpace() {
        return getString(GROUP_TF_CARD_MANAGER, "LeaveSpace");
    }

    @Override
    public Boolean isPromptEnabled(boolean withDefault) {
        return getBoolean(GROUP_PROMPT_SOUNDS, "Enabled", withDefault);
    }

    @Override
    public String getPromptLanguage(boolean withDefault) {
        String language = getString(GROUP_PROMPT_SOUNDS, "Language");
        return language == null && withDefault ? "" : language;
    }

    @Override
    public synchronized List<String> getPromptLanguages() {
        // stringList never returns null: a missing list gives an empty one.
        return stringList(GROUP_PROMPT_SOUNDS, "Languages");
    }

    @Override
    public Boolean isVideoFlipEnabled(boolean withDefault) {
        return getBoolean(GROUP_IMAGE, "Flip", withDefault);
    }

    @Override
    public Boolean isVideoMirrorEnabled(boolean withDefault) {
        return getBoolean(GROUP_IMAGE, "Mirror", withDefault);
    }

    @Override
    public synchronized List<String> getIRCutModes() {
        return stringList(GROUP_IMAGE, "IRCutModes");
    }

    @Override
    public String getImageDefinition(boolean withDefault) {
        String definition = getString(GROUP_IMAGE, "Definition");
        return definition == null && withDefault ? "auto" : definition;
    }

    @Override
    public String getImageStyle(boolean withDefault) {
        return getString(GROUP_IMAGE, "ImageStyle");
    }

    @Override
    public Integer getPowerLineFrequency(boolean withDefault) {
        Integer value = getInt(GROUP_IMAGE, "PowerLineFrequency");
        // With withDefault, a missing frequency gives 50.
        return value == null && withDefault ? Integer.valueOf(50) : value;
    }

    @Override
    public boolean isSupportReboot() {
        // Only a stored true gives true; a missing key gives FALSE from getBoolean and so false
        // here.
        return Boolean.TRUE.equals(getBoolean(GROUP_CAPABILITY_SET, "Reboot", true));
    }

    @Override
    public Boolean isAudioEnabled(boolean withDefault) {
        return getBoolean(GROUP_PROMPT_SOUNDS, "AudioEnabled", withDefault);
    }

    @Override
    public Boolean isTimeRecordEnabled(boolean withDefault) {
        return getBoolean(GROUP_RECORD_MANAGER, "TimeRecordEnabled", withDefault);
    }

    @Override
    public String getTimeRecordSchedule(boolean withDefault) {
        String schedule = getString(GROUP_RECORD_MANAGER, "TimeRecordSchedule");
        return schedule == null && withDefault ? "" : schedule;
    }

    @Override
    public String getConvenientSetting() {
        return getString(GROUP_MODE_SETTING, "ConvenientSetting");
    }

    @Override
    public Boolean isPushEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "MotionPushEnabled", withDefault);
    }

    @Override
    public synchronized List<Integer> getPushSchedule(boolean withDefault) {
        JSONObject group = mData.optJSONObject(GROUP_ALARM_SETTING);
        JSONArray values = group == null ? null : group.optJSONArray("PushSchedule");
        if (values == null) {
            // With withDefault, a missing schedule gives a new empty list. Each call builds a
            // fresh list from the stored array, so callers can change it without touching mData.
            return withDefault ? new ArrayList<Integer>() : null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            // optInt gives 0 for an element that is not a number, so [8, "x", 9] yields [8, 0, 9].
            list.add(values.optInt(i));
        }
        return list;
    }

    @Override
    public String getMotionLevel(boolean withDefault) {
        String level = getString(GROUP_ALARM_SETTING, "MotionLevel");
        return level == null && withDefault ? "normal" : level;
    }

    @Override
    public Boolean isMotionRecordEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "MotionRecordEnabled", withDefault);
    }

    @Override
    public Integer getMotionRecordDuration(boolean withDefault) {
        Integer value = getInt(GROUP_ALARM_SETTING, "MotionRecordDuration");
        return value == null && withDefault ? Integer.valueOf(0) : value;
    }

    @Override
    public Boolean isMotionRingEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "MotionRingEnabled", withDefault);
    }

    @Override
    public Boolean isMotionRingCustom(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "MotionRingCustom", withDefault);
    }

    @Override
    public Boolean isMotionTrackEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "MotionTrackEnabled", withDefault);
    }

    @Override
    public Boolean isHumanDetectionEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "HumanDetectionEnabled", withDefault);
    }

    @Override
    public String getHumanDetectionLevel(boolean withDefault) {
        String level = getString(GROUP_ALARM_SETTING, "HumanDetectionLevel");
        return level == null && withDefault ? "normal" : level;
    }

    @Override
    public Boolean isDrawHumanRegionEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "DrawHumanRegionEnabled", withDefault);
    }

    @Override
    public Boolean isFaceDetectionEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "FaceDetectionEnabled", withDefault);
    }

    @Override
    public Boolean isDrawFaceRegionEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "DrawFaceRegionEnabled", withDefault);
    }

    @Override
    public Boolean isLightAlarmEnable(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "LightAlarmEnabled", withDefault);
    }

    @Override
    public Integer getLightAlarmDuration(boolean withDefault) {
        Integer value = getInt(GROUP_ALARM_SETTING, "LightAlarmDuration");
        return value == null && withDefault ? Integer.valueOf(0) : value;
    }

    @Override
    public String getMotionType(boolean withDefault) {
        return getString(GROUP_ALARM_SETTING, "MotionType");
    }

    @Override
    public synchronized String getDaylightSavingCountry(boolean withDefault) {
        JSONObject dst = daylightSavingTime();
        String country = dst == null || !dst.has("Country") ? null : dst.optString("Country");
        return country == null && withDefault ? "" : country;
    }

    @Override
    public Integer getWirelessChannel(boolean withDefault) {
        Integer value = getInt(GROUP_WIRELESS_MANAGER, "Channel");
        // With withDefault, a missing wireless channel gives 1.
        return value == null && withDefault ? Integer.valueOf(1) : value;
    }

    @Override
    public String getFixMode(boolean withDefault) {
        return getString(GROUP_FISHEYE_SETTING, "FixMode");
    }

    @Override
    public String getFixParam(boolean withDefault) {
        String param = getString(GROUP_FISHEYE_SETTING, "FixParam");
        // The fallback is the text of an empty JSON array, so callers can parse it the same way as
        // a stored value.
        return param == null && withDefault ? "[]" : param;
    }

    @Override
    public String getMotionArea(boolean withDefault) {
        String area = getString(GROUP_ALARM_SETTING, "MotionArea");
        return area == null && withDefault ? "[]" : area;
    }

    @Override
    public String getCordonLines(boolean withDefault) {
        String lines = getString(GROUP_ALARM_SETTING, "CordonLines");
        return lines == null && withDefault ? "[]" : lines;
    }

    @Override
    public boolean isSupportSetWifi() {
        return Boolean.TRUE.equals(getBoolean(GROUP_CAPABILITY_SET, "SetWifi", false));
    }

    @Override
    public boolean isSupportChannelSetting() {
        // Read from the channel-manager group rather than the capability set; only a stored true
        // gives true.
        return Boolean.TRUE.equals(getBoolean(GROUP_CHANNEL_MANAGER, "ChannelSetting", false));
    }

    @Override
    public boolean isSupportWirelessCheck() {
        return Boolean.TRUE.equals(getBoolean(GROUP_CAPABILITY_SET, "WirelessCheck", false));
    }

    @Override
    public boolean isSupportCoverSetting() {
        return Boolean.TRUE.equals(getBoolean(GROUP_CAPABILITY_SET, "CoverSetting", false));
    }

    @Override
    public String getVideoCoverAreas(boolean withDefault) {
        String areas = getString(GROUP_COVER_SETTING, "VideoCoverAreas");
        return areas == null && withDefault ? "[]" : areas;
    }

    @Override
    public Integer getChannelSignal(int channel) {
        return channelInt(GROUP_CHANNEL_STATUS, channel, "Signal");
    }

    @Override
    public Boolean isChannelVersionLastest(int channel) {
        Integer lastest = channelInt(GROUP_CHANNEL_INFO, channel, "VersionLastest");
        return lastest == null ? null : lastest == 1;
    }

    @Override
    public synchronized String getChannelSerialNum(int channel) {
        JSONObject entry = channelEntry(GROUP_CHANNEL_INFO, channel);
        return entry == null || !entry.has("SerialNum") ? null : entry.optString("SerialNum");
    }

    @Override
    public String getRecordMode(boolean withDefault) {
        String mode = getString(GROUP_RECORD_MANAGER, "RecordMode");
        return mode == null && withDefault ? "none" : mode;
    }

    @Override
    public Integer getWirelessSignal() {
        return getInt(GROUP_WIRELESS_CHECK, "Signal");
    }

    @Override
    public Integer getWirelessThroughput() {
        return getInt(GROUP_WIRELESS_CHECK, "Throughput");
    }

    @Override
    public Boolean isDoorbellRingEnabled(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "DoorbellRingEnabled", withDefault);
    }

    @Override
    public Boolean isDoorbellRingCustom(boolean withDefault) {
        return getBoolean(GROUP_ALARM_SETTING, "DoorbellRingCustom", withDefault);
    }

    @Override
    public String getWifiSSID() {
        return getString(GROUP_WIFI_MANAGER, "SSID");
    }

    @Override
    public synchronized List<String> getWifiList() {
        return stringList(GROUP_WIFI_MANAGER, "APList");
    }

    @Override
    public Boolean isPIREnabled(boolean withDefault) {
        // Reads the channel given to setChannel, so the answer depends on that call. PIRStatus 1
        // gives true and any other number false.
        Integer status = getChannelPIRStatus(mChannel);
        if (status == null) {
            return withDefault ? Boolean.FALSE : null;
        }
        return status == 1;
    }

    @Override
    public synchronized List<Integer> getPIRSchedule(boolean withDefault) {
        JSONObject group = mData.optJSONObject(GROUP_ALARM_SETTING);
        JSONArray values = group == null ? null : group.optJSONArray("PIRSchedule");
        if (values == null) {
            // Same conversion as getPushSchedule: non-numeric elements become 0, and a missing
            // list with withDefault becomes an empty list.
            return withDefault ? new ArrayList<Integer>() : null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            list.add(values.optInt(i));
        }
        return list;
    }

    @Override
    public Integer getPIRPushTime(boolean withDefault) {
        Integer value = getInt(GROUP_ALARM_SETTING, "PIRPushTime");
        return value == null && withDefault ? Integer.valueOf(0) : value;
    }

    @Override
    public Integer getPIRDelayTime(boolean withDefault) {
        return getInt(GROUP_ALARM_SETTING, "PIRDelayTime");
    }

    private List<String> stringList(String groupName, String key) {
        JSONObject group = mData.optJSONObject(groupName);
        JSONArray values = group == null ? null : group.optJSONArray(key);
        List<String> list = new ArrayList<>();
        // The loop condition covers a missing group or list and gives an empty list; optString
        // turns non-string elements into their text.
        for (int i = 0; values != null && i < values.length(); i++) {
            list.add(values.optString(i));
        }
        return list;
    }

    private JSONObject upgradeState() {
        // Not synchronized itself; every caller is a synchronized getter, which keeps this read of
        // mData under the lock.
        JSONObject group = mData.optJSONObject(GROUP_SYSTEM_OPERATION);
        return group == null ? null : group.optJSONObject("Upgrade");
    }

    @Override
    public Boolean isLiveFeatureEnabled(boolean withDefault) {
        return getBoolean(GROUP_FEATURE, "Live", withDefault);
    }

    @Override
    public Boolean isPlaybackFeatureEnabled(boolean withDefault) {
        return getBoolean(GROUP_FEATURE, "Playback", withDefault);
    }

    @Override
    public String getLTEICCID() {
        return getString(GROUP_LTE, "ICCID");
    }

    @Override
    public String getLTEPhone() {
        return getString(GROUP_LTE, "Phone");
    }

    @Override
    public String getLTEOperator() {
        return getString(GROUP_LTE, "Operator");
    }

    @Override
    public Integer getLTESignal() {
        return getInt(GROUP_LTE, "Signal");
    }

    @Override
    public Integer getPTZSpeed() {
        return getInt(GROUP_PTZ, "Speed");
    }

    @Override
    public Integer getAudioSample() {
        return getInt(GROUP_DEVICE_INFO, "AudioSample");
    }

    private JSONObject daylightSavingTime() {
        // Like upgradeState, it relies on its synchronized callers for the lock.
        JSONObject group = mData.optJSONObject(GROUP_MODE_SETTING);
        return group == null ? null : group.optJSONObject("DaylightSavingTime");
    }

    private synchronized String getString(String groupName, String key) {
        JSONObject group = mData.optJSONObject(groupName);
        // has is checked first so a missing key gives null; a stored non-string value comes back
        // as its text through optString.
        return group == null || !group.has(key) ? null : group.optString(key);
    }

    private synchronized Integer getInt(String groupName, String key) {
        JSONObject group = mData.optJSONObject(groupName);
        // optInt coerces the value, so a stored "12" gives 12, while a stored value that is not a
        // number gives 0, because has has already passed.
        return group == null || !group.has(key) ? null : group.optInt(key);
    }

    private synchronized Boolean getBoolean(String groupName, String key, boolean withDefault) {
        JSONObject group = mData.optJSONObject(groupName);
        if (group == null || !group.has(key)) {
            // With withDefault, a missing key gives FALSE. A stored value that optBoolean cannot
            // read as a boolean gives false rather than null.
            return withDefault ? Boolean.FALSE : null;
        }
        return group.optBoolean(key);
    }

    /**
     * A value of the channel's entry in the channel info, or of the device info for channel -1.
     */
    private String channelOrDeviceString(int channel, String key) {
        // Any negative channel, not only -1, reads DeviceInfo.
        if (channel < 0) {
            return getString(GROUP_DEVICE_INFO, key);
        }
        JSONObject entry = channelEntry(GROUP_CHANNEL_INFO, channel);
        return entry == null || !entry.has(key) ? null : entry.optString(key);
    }

    private Integer channelInt(String groupName, int channel, String key) {
        JSONObject entry = channelEntry(groupName, channel);
        return entry == null || !entry.has(key) ? null : entry.optInt(key);
    }

    /**
     * The entry of a channel in a group's "Channels" list, or null.
     */
    private synchronized JSONObject channelEntry(String groupName, int channel) {
        JSONObject group = mData.optJSONObject(groupName);
        JSONArray channels = group == null ? null : group.optJSONArray(KEY_CHANNELS);
        if (channels == null) {
            return null;
        }
        for (int i = 0; i < channels.length(); i++) {
            JSONObject entry = channels.optJSONObject(i);
            // The first matching entry wins. An entry without a numeric Channel reads as -1, so
            // only a lookup for channel -1 could match it, and entries that are not objects are
            // skipped.
            if (entry != null && entry.optInt(KEY_CHANNEL, -1) == channel) {
                return entry;
            }
        }
        return null;
    }

    private void checkBound() {
        // Thrown before any session is made, so a missing binding shows up at the first request.
        if (mDevice == null) {
            throw new IllegalStateException("options are not bound to a device");
        }
    }
}
