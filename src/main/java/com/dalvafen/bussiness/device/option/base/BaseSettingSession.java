package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the set sessions: the command is {"Set": {group: values, ...}}; the subclass sends it
 * the way its device type needs.
 */
public abstract class BaseSettingSession extends BaseOptionSession implements SetOptionSession {

    private final JSONObject mChanges = new JSONObject();

    protected BaseSettingSession(CommonOption option) {
        super(option);
        option.keepSetSession(this);
    }

    @Override
    public SetOptionSession usePassword() {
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
            group(CommonOption.GROUP_USER_MANAGER).put("User", user).put("Password", password);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public SetOptionSession upgradeFirmware() {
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
            channels.put(new JSONObject().put("Channel", getChannel()).put("PIRStatus", enable ? 1 : 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public SetOptionSession synchronisedTime(int timestamp) {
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
        return put(CommonOption.GROUP_SYSTEM_OPERATION, "Reboot", true);
    }

    @Override
    public SetOptionSession formatTFCard() {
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
    public boolean hasSomethingChanged() {
        return mChanges.length() > 0;
    }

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
        return send();
    }

    @Override
    void fillCommand(JSONObject command) throws JSONException {
        command.put("Set", mChanges);
    }

    private JSONObject group(String name) throws JSONException {
        JSONObject group = mChanges.optJSONObject(name);
        if (group == null) {
            group = new JSONObject();
            mChanges.put(name, group);
        }
        return group;
    }
}
