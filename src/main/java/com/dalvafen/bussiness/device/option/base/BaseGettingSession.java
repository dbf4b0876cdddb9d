/*
 * Collects the option groups a caller asks for and turns them into one {"Get": [...]} command,
 * which BaseOptionSession's send builds, times and delivers through the subclass's sendOptionData.
 * Each append method adds a group and returns the session so calls can be chained before commit.
 * onCommitted tells the options a get is running before any answer can arrive, and onFinished ends
 * that state, counting the options as got only on success.
 */
package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the get sessions: the command is {"Get": [group, ...]}; the subclass sends it the way
 * its device type needs. While it waits the options report getting; success marks them got.
 */
public abstract class BaseGettingSession extends BaseOptionSession implements GetOptionSession {

    /**
     * Keeps the groups in the order they were appended and holds each once, so
     * appendChannelManager(), appendChannelManager(2) and testChannelManager(2) together still put
     * the channel manager group into the command only once.
     */
    private final Set<String> mGroups = new LinkedHashSet<>();

    protected BaseGettingSession(CommonOption option) {
        super(option);
    }

    @Override
    public GetOptionSession usePassword() {
        setUsePassword();
        return this;
    }

    @Override
    public GetOptionSession closeAfterFinish() {
        setCloseAfterFinish();
        return this;
    }

    @Override
    public GetOptionSession setTimeout(int timeout) {
        setTimeoutMillis(timeout);
        return this;
    }

    @Override
    public GetOptionSession addListener(OptionSessionCallback callback) {
        addCallback(callback);
        return this;
    }

    @Override
    public GetOptionSession appendDeviceInfo() {
        return append(CommonOption.GROUP_DEVICE_INFO);
    }

    @Override
    public GetOptionSession appendModeSetting() {
        return append(CommonOption.GROUP_MODE_SETTING);
    }

    @Override
    public GetOptionSession appendAlarmSetting() {
        return append(CommonOption.GROUP_ALARM_SETTING);
    }

    @Override
    public GetOptionSession appendOSSCloudSetting() {
        return append(CommonOption.GROUP_OSS_CLOUD_SETTING);
    }

    @Override
    public GetOptionSession appendLTE() {
        return append(CommonOption.GROUP_LTE);
    }

    @Override
    public GetOptionSession appendChannelStatus() {
        return append(CommonOption.GROUP_CHANNEL_STATUS);
    }

    @Override
    public GetOptionSession appendChannelInfo() {
        return append(CommonOption.GROUP_CHANNEL_INFO);
    }

    @Override
    public GetOptionSession appendFeature() {
        return append(CommonOption.GROUP_FEATURE);
    }

    @Override
    public GetOptionSession appendChnCapabilitySet() {
        return append(CommonOption.GROUP_CHN_CAPABILITY_SET);
    }

    @Override
    public GetOptionSession appendSystemOperation(boolean withTime) {
        return append(CommonOption.GROUP_SYSTEM_OPERATION);
    }

    @Override
    public GetOptionSession appendLedPwm() {
        return append(CommonOption.GROUP_LED_PWM);
    }

    @Override
    public GetOptionSession appendTFCardManager(boolean withRecordInfo) {
        return append(CommonOption.GROUP_TF_CARD_MANAGER);
    }

    @Override
    public GetOptionSession appendPtzManager() {
        return append(CommonOption.GROUP_PTZ_MANAGER);
    }

    @Override
    public GetOptionSession appendCapabilitySet() {
        return append(CommonOption.GROUP_CAPABILITY_SET);
    }

    @Override
    public GetOptionSession appendPromptSounds() {
        return append(CommonOption.GROUP_PROMPT_SOUNDS);
    }

    @Override
    public GetOptionSession appendRecordManager() {
        return append(CommonOption.GROUP_RECORD_MANAGER);
    }

    @Override
    public GetOptionSession appendChannelManager(int channel) {
        return append(CommonOption.GROUP_CHANNEL_MANAGER);
    }

    @Override
    public GetOptionSession appendWirelessCheck() {
        return append(CommonOption.GROUP_WIRELESS_CHECK);
    }

    @Override
    public GetOptionSession testChannelManager(int channel) {
        return append(CommonOption.GROUP_CHANNEL_MANAGER);
    }

    @Override
    public GetOptionSession appendWorkMode() {
        return append(CommonOption.GROUP_WORK_MODE);
    }

    @Override
    public GetOptionSession appendCoverSetting() {
        return append(CommonOption.GROUP_COVER_SETTING);
    }

    @Override
    public GetOptionSession appendChannelManager() {
        return append(CommonOption.GROUP_CHANNEL_MANAGER);
    }

    @Override
    public GetOptionSession appendWirelessManager() {
        return append(CommonOption.GROUP_WIRELESS_MANAGER);
    }

    @Override
    public GetOptionSession appendFisheyeSetting() {
        return append(CommonOption.GROUP_FISHEYE_SETTING);
    }

    @Override
    public GetOptionSession appendVideoManager() {
        return append(CommonOption.GROUP_IMAGE);
    }

    @Override
    public GetOptionSession appendWifiManager() {
        return append(CommonOption.GROUP_WIFI_MANAGER);
    }

    /**
     * Gives send's result as is: -1 while this session's last command still waits or after close,
     * or when the command cannot be built; otherwise what sendOptionData returned, 0 when sent.
     */
    @Override
    public int commit() {
        return send();
    }

    /**
     * Adding a group after commit only changes a later commit, since fillCommand reads the set
     * when send builds the command.
     */
    private GetOptionSession append(String group) {
        mGroups.add(group);
        return this;
    }

    /**
     * Runs after send has put any "Verify" login into the command; with no group appended the
     * array is empty and the command is {"Get": []}.
     */
    @Override
    void fillCommand(JSONObject command) throws org.json.JSONException {
        JSONArray groups = new JSONArray();
        for (String group : mGroups) {
            groups.put(group);
        }
        command.put("Get", groups);
    }

    /**
     * send calls this on both its paths, also when the command cannot be built, so every started
     * get is later ended through onFinished.
     */
    @Override
    void onCommitted() {
        mOption.onGettingStarted();
    }

    /**
     * Refused, timed out and unsent results all pass false, so the options count as got only after
     * an answer that mergeData read without error.
     */
    @Override
    void onFinished(int state) {
        mOption.onGettingFinished(state == RESULT_OK);
    }
}
