/*
 * Collects setting changes for a device as one JSON object of groups, each holding the keys to
 * set, and sends them together as a single Set command. Every setter goes through group(), which
 * makes a group on first use, and returns the session so calls can chain. Most setters write one
 * key, while cloud upload and PIR append entries to a Channels list. commit sends only when at
 * least one group exists, and fillCommand places the whole collection under Set in the command the
 * base session builds. discard empties the collection so the session can be filled again, and the
 * constructor registers the session with its options, which is how restoreSession finds it.
 */
package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Base of the set sessions: the command is {"Set": {group: values, ...}}; the subclass sends it
 * the way its device type needs.
 */
public abstract class BaseSettingSession extends BaseOptionSession implements SetOptionSession {

    /**
     * Pending changes: each top-level key is a group name holding a JSON object of the keys to set
     * in that group; this is what commit sends and what discard empties.
     */
    private final JSONObject mChanges = new JSONObject();

    /**
     * The registration in the constructor is what lets restoreSession hand this session back
     * later, since save does nothing further.
     */
    protected BaseSettingSession(CommonOption option) {
        super(option);
        option.keepSetSession(this);
    }

    @Override
    public SetOptionSession usePassword() {
        // The base session's setters are wrapped so each one returns this session's set interface
        // for chaining.
        setUsePassword();
        return this;
    }

    @Override
    public SetOptionSession closeAfterFinish() {
        setCloseAfterFinish();
        return this;
    }

    @Override
    public SetOptionSession setTimeout(int timeout) {
        setTimeoutMillis(timeout);
        return this;
    }

    @Override
    public SetOptionSession addListener(OptionSessionCallback callback) {
        addCallback(callback);
        return this;
    }

    @Override
    public SetOptionSession modifyPassword(String user, String password) {
        try {
            // Both values go into the user-manager group, and a second call replaces them because
            // put overwrites a key. A JSONException is rethrown unchecked, as in the other
            // setters.
            group(CommonOption.GROUP_USER_MANAGER).put("User", user).put("Password", password);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public SetOptionSession upgradeFirmware() {
        // With no argument the upgrade includes channels: Channels is set to true.
        return upgradeFirmware(true);
    }

    @Override
    public SetOptionSession upgradeFirmware(boolean withChannels) {
        try {
            group(CommonOption.GROUP_UPGRADE).put("Firmware", true).put("Channels", withChannels);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public SetOptionSession enableChannelCloudUpload(boolean enable, int channel, int type) {
        try {
            JSONObject group = group(CommonOption.GROUP_OSS_CLOUD_SETTING);
            // Cloud settings form a list with one entry per call, so calling twice for channel 2
            // appends two entries for it instead of replacing the first. The entry keys match what
            // CommonOption reads back from the same group's Channels list.
            JSONArray channels = group.optJSONArray("Channels");
            if (channels == null) {
                channels = new JSONArray();
                group.put("Channels", channels);
            }
            channels.put(new JSONObject().put("Channel", channel).put("Enabled", enable)
                    .put("CloudType", type));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public SetOptionSession enablePIR(boolean enable) {
        try {
            JSONObject group = group(CommonOption.GROUP_CHANNEL_STATUS);
            JSONArray channels = group.optJSONArray("Channels");
            if (channels == null) {
                channels = new JSONArray();
                group.put("Channels", channels);
            }
            // PIRStatus is written as 1 or 0 for the channel getChannel gives, and
            // CommonOption.isPIREnabled reads it back as enabled only when it is 1. As with the
            // cloud list, repeated calls append entries.
            channels.put(new JSONObject().put("Channel", getChannel()).put("PIRStatus", enable ? 1 : 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public SetOptionSession synchronisedTime(int timestamp) {
        // The scalar setters go through put, so a repeated call for the same group and key keeps
        // only the last value.
        return put(CommonOption.GROUP_SYSTEM_OPERATION, "Time", timestamp);
    }

    @Override
    public SetOptionSession setIRCutMode(String mode) {
        return put(CommonOption.GROUP_IMAGE, "IRCutMode", mode);
    }

    @Override
    public SetOptionSession ptzCtrlSpeed(int speed) {
        return put(CommonOption.GROUP_PTZ, "Speed", speed);
    }

    @Override
    public SetOptionSession enablePromptSound(boolean enable) {
        return put(CommonOption.GROUP_PROMPT_SOUNDS, "Enabled", enable);
    }

    @Override
    public SetOptionSession setPromptSoundLanguage(String language) {
        return put(CommonOption.GROUP_PROMPT_SOUNDS, "Language", language);
    }

    @Override
    public SetOptionSession enableVideoFlip(boolean enable) {
        return put(CommonOption.GROUP_IMAGE, "Flip", enable);
    }

    @Override
    public SetOptionSession enableVideoMirror(boolean enable) {
        return put(CommonOption.GROUP_IMAGE, "Mirror", enable);
    }

    @Override
    public SetOptionSession setDefinition(String definition) {
        return put(CommonOption.GROUP_IMAGE, "Definition", definition);
    }

    @Override
    public SetOptionSession setImageStyle(String style) {
        return put(CommonOption.GROUP_IMAGE, "ImageStyle", style);
    }

    @Override
    public SetOptionSession setPowerLineFrequency(Integer frequency) {
        return put(CommonOption.GROUP_IMAGE, "PowerLineFrequency", frequency);
    }

    @Override
    public SetOptionSession reboot() {
        // Reboot is a true flag in the system-operation group, so it travels in the same group
        // object as a time or OSD format change made in the same session.
        return put(CommonOption.GROUP_SYSTEM_OPERATION, "Reboot", true);
    }

    @Override
    public SetOptionSession formatTFCard() {
        // Format and repair share the Operation key, so whichever of the two is called last in a
        // session is the one sent.
        return put(CommonOption.GROUP_TF_CARD_MANAGER, "Operation", "format");
    }

    @Override
    public SetOptionSession repairTFCard() {
        return put(CommonOption.GROUP_TF_CARD_MANAGER, "Operation", "repair");
    }

    @Override
    public SetOptionSession setInputVolume(int volume) {
        return put(CommonOption.GROUP_PROMPT_SOUNDS, "InputVolume", volume);
    }

    @Override
    public SetOptionSession setOutputVolume(int volume) {
        return put(CommonOption.GROUP_PROMPT_SOUNDS, "OutputVolume", volume);
    }

    @Override
    public SetOptionSession enableChannelSetting(int channel) {
        return put(CommonOption.GROUP_CHANNEL_MANAGER, "Channel", channel);
    }

    @Override
    public SetOptionSession enableAudio(boolean enable) {
        return put(CommonOption.GROUP_PROMPT_SOUNDS, "AudioEnabled", enable);
    }

    @Override
    public SetOptionSession enableMotionDetection(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionEnabled", enable);
    }

    @Override
    public SetOptionSession enableMotionPush(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionPushEnabled", enable);
    }

    @Override
    public SetOptionSession setMotionLevel(String level) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionLevel", level);
    }

    @Override
    public SetOptionSession setMotionRecordDuration(int seconds) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionRecordDuration", seconds);
    }

    @Override
    public SetOptionSession enableMotionRing(boolean enable, boolean gateway) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionRingEnabled", enable);
    }

    @Override
    public SetOptionSession customMotionRing(boolean custom, boolean gateway) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionRingCustom", custom);
    }

    @Override
    public SetOptionSession enableMotionTrack(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionTrackEnabled", enable);
    }

    @Override
    public SetOptionSession enableHumanDetection(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "HumanDetectionEnabled", enable);
    }

    @Override
    public SetOptionSession setHumanoidLevel(String level) {
        return put(CommonOption.GROUP_ALARM_SETTING, "HumanDetectionLevel", level);
    }

    @Override
    public SetOptionSession enableHumanDrawRegion(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "DrawHumanRegionEnabled", enable);
    }

    @Override
    public SetOptionSession enableFaceDetection(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "FaceDetectionEnabled", enable);
    }

    @Override
    public SetOptionSession enableFaceDrawRegion(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "DrawFaceRegionEnabled", enable);
    }

    @Override
    public SetOptionSession enableMotionRecord(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionRecordEnabled", enable);
    }

    @Override
    public SetOptionSession enableLightAlarm(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "LightAlarmEnabled", enable);
    }

    @Override
    public SetOptionSession setLightAlarmDuration(int seconds) {
        return put(CommonOption.GROUP_ALARM_SETTING, "LightAlarmDuration", seconds);
    }

    @Override
    public SetOptionSession enableTimeRecord(boolean enable) {
        return put(CommonOption.GROUP_RECORD_MANAGER, "TimeRecordEnabled", enable);
    }

    @Override
    public SetOptionSession setRecordSchedule(String schedule) {
        return put(CommonOption.GROUP_RECORD_MANAGER, "TimeRecordSchedule", schedule);
    }

    @Override
    public SetOptionSession setVideoCoverAreas(String areas) {
        return put(CommonOption.GROUP_COVER_SETTING, "VideoCoverAreas", areas);
    }

    @Override
    public SetOptionSession setFixMode(String mode) {
        return put(CommonOption.GROUP_FISHEYE_SETTING, "FixMode", mode);
    }

    @Override
    public SetOptionSession setFixParam(String param) {
        return put(CommonOption.GROUP_FISHEYE_SETTING, "FixParam", param);
    }

    @Override
    public SetOptionSession setMotionArea(String area) {
        return put(CommonOption.GROUP_ALARM_SETTING, "MotionArea", area);
    }

    @Override
    public SetOptionSession setCordonLines(String lines) {
        return put(CommonOption.GROUP_ALARM_SETTING, "CordonLines", lines);
    }

    @Override
    public SetOptionSession setTimezone(int offset) {
        return put(CommonOption.GROUP_MODE_SETTING, "TimeZone", offset);
    }

    @Override
    public SetOptionSession setRecordMode(String mode) {
        return put(CommonOption.GROUP_RECORD_MANAGER, "RecordMode", mode);
    }

    @Override
    public SetOptionSession removeChannel(int channel) {
        return put(CommonOption.GROUP_CHANNEL_MANAGER, "RemoveChannel", channel);
    }

    @Override
    public SetOptionSession setPushSchedule(String schedule) {
        try {
            // The schedule text must parse as a JSON array, for example "[1,2,3]". It is stored as
            // an array rather than a string, and unparsable text ends in IllegalArgumentException.
            return put(CommonOption.GROUP_ALARM_SETTING, "PushSchedule", new JSONArray(schedule));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public SetOptionSession enableDaylightSavingTime(boolean enable) {
        try {
            // Only Enabled is set; the rest of the rule comes from what the device last reported,
            // through daylightSavingTime.
            daylightSavingTime().put("Enabled", enable);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public SetOptionSession setDaylightSavingTime(String rule) {
        try {
            JSONObject dst = daylightSavingTime();
            // The rule is merged key by key over the current rule instead of replacing it. With a
            // current {"Enabled":true,"Country":"A"} and a rule of {"Country":"B"}, the change
            // becomes {"Enabled":true,"Country":"B"}. Rule text that is not a JSON object throws
            // IllegalArgumentException.
            JSONObject values = new JSONObject(rule);
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                dst.put(key, values.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * The daylight saving time rule of the change, begun from the one the device last told.
     */
    private JSONObject daylightSavingTime() throws JSONException {
        JSONObject group = group(CommonOption.GROUP_MODE_SETTING);
        JSONObject dst = group.optJSONObject("DaylightSavingTime");
        if (dst == null) {
            // The first call in a session seeds the rule by parsing the options' text form. Later
            // edits therefore change this session's own object and not the options' stored data,
            // and later calls reuse that object. With no rule reported yet, the change starts
            // empty, and reported text that fails to parse surfaces as IllegalArgumentException
            // from the callers.
            String told = mOption.getDaylightSavingTime(false);
            dst = told == null ? new JSONObject() : new JSONObject(told);
            group.put("DaylightSavingTime", dst);
        }
        return dst;
    }

    @Override
    public SetOptionSession setOSDFormat(String format) {
        return put(CommonOption.GROUP_SYSTEM_OPERATION, "OSDFormat", format);
    }

    @Override
    public SetOptionSession setConvenientSetting(String mode) {
        return put(CommonOption.GROUP_MODE_SETTING, "ConvenientSetting", mode);
    }

    @Override
    public SetOptionSession setWirelessChannel(int channel) {
        return put(CommonOption.GROUP_WIRELESS_MANAGER, "Channel", channel);
    }

    @Override
    public SetOptionSession enableLiveFeature(boolean enable) {
        return put(CommonOption.GROUP_FEATURE, "Live", enable);
    }

    @Override
    public SetOptionSession enablePlaybackFeature(boolean enable) {
        return put(CommonOption.GROUP_FEATURE, "Playback", enable);
    }

    @Override
    public SetOptionSession enableDoorbellRing(boolean enable) {
        return put(CommonOption.GROUP_ALARM_SETTING, "DoorbellRingEnabled", enable);
    }

    @Override
    public SetOptionSession customDoorbellRing(boolean custom) {
        return put(CommonOption.GROUP_ALARM_SETTING, "DoorbellRingCustom", custom);
    }

    @Override
    public SetOptionSession setWifi(String ssid, String password) {
        // SSID and password land in the same group object, so both are sent together in one
        // commit.
        put(CommonOption.GROUP_WIFI_MANAGER, "SSID", ssid);
        return put(CommonOption.GROUP_WIFI_MANAGER, "Password", password);
    }

    @Override
    public SetOptionSession setPIRSchedule(String schedule) {
        try {
            return put(CommonOption.GROUP_ALARM_SETTING, "PIRSchedule", new JSONArray(schedule));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public SetOptionSession setPIRMediaPushTime(int seconds) {
        return put(CommonOption.GROUP_ALARM_SETTING, "PIRPushTime", seconds);
    }

    @Override
    public SetOptionSession setPIRDelayTime(int seconds) {
        return put(CommonOption.GROUP_ALARM_SETTING, "PIRDelayTime", seconds);
    }

    /**
     * The session is kept for restoreSession from its making on; this says so.
     */
    @Override
    public SetOptionSession save() {
        return this;
    }

    @Override
    public void discard() {
        // Removes every group, so hasSomethingChanged turns false and a later commit returns -5008
        // until a setter is called again. The session stays registered with its options.
        Iterator<String> keys = mChanges.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    @Override
    public boolean hasSomethingChanged() {
        // This counts groups, not keys, so a group once created counts as a change even if it
        // holds nothing.
        return mChanges.length() > 0;
    }

    /**
     * Shared by the scalar setters: the group is made first, then the key is set. In org.json,
     * putting a null value removes the key, as setPowerLineFrequency(null) would, but the group
     * made along the way stays and still counts as a change.
     */
    private SetOptionSession put(String groupName, String key, Object value) {
        try {
            group(groupName).put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public int commit() {
        // With no group to send, the session sends nothing and returns -5008; otherwise the result
        // of send is returned as it is.
        if (!hasSomethingChanged()) {
            return -5008;
        }
        return send();
    }

    @Override
    void fillCommand(JSONObject command) throws JSONException {
        // The command carries all pending groups under one Set key; after enableVideoFlip(true)
        // alone, for example, it is {"Set":{"Image":{"Flip":true}}}.
        command.put("Set", mChanges);
    }

    private JSONObject group(String name) throws JSONException {
        // optJSONObject gives null for an absent name, so a group is created on first use and the
        // same object is handed to every later setter of that group.
        JSONObject group = mChanges.optJSONObject(name);
        if (group == null) {
            group = new JSONObject();
            mChanges.put(name, group);
        }
        return group;
    }
}
