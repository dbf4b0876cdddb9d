package com.dalvafen.bussiness.device.option;

/**
 * A session that reads option groups from a device: append the groups, add listeners, then
 * commit. What the device answers is merged into the device's {@link Options}.
 */
public interface GetOptionSession {

    /**
     * Sends the device's login with the command.
     */
    GetOptionSession usePassword();

    /**
     * Closes the session once its result is in.
     */
    GetOptionSession closeAfterFinish();

    /**
     * @param timeout milliseconds to wait for the answer
     */
    GetOptionSession setTimeout(int timeout);

    GetOptionSession addListener(OptionSessionCallback callback);

    /**
     * The device's id, model, firmware and name.
     */
    GetOptionSession appendDeviceInfo();

    /**
     * What each channel's camera can do (its light).
     */
    GetOptionSession appendChnCapabilitySet();

    /**
     * The device's clock and the date format of its time text, reboot, reset and the state of a
     * running firmware upgrade.
     *
     * @param withTime also the device's time
     */
    GetOptionSession appendSystemOperation(boolean withTime);

    /**
     * The brightness of the camera's lights.
     */
    GetOptionSession appendLedPwm();

    /**
     * The TF card's state.
     *
     * @param withRecordInfo also what the card records
     */
    GetOptionSession appendTFCardManager(boolean withRecordInfo);

    /**
     * The camera's PTZ state (presets, speed).
     */
    GetOptionSession appendPtzManager();

    /**
     * Time zone and daylight saving time.
     */
    GetOptionSession appendModeSetting();

    /**
     * Motion detection and alarms.
     */
    GetOptionSession appendAlarmSetting();

    /**
     * Cloud upload of each channel.
     */
    GetOptionSession appendOSSCloudSetting();

    /**
     * The mobile (4G) card.
     */
    GetOptionSession appendLTE();

    /**
     * The state of each channel of an NVR or gateway.
     */
    GetOptionSession appendChannelStatus();

    /**
     * The cameras behind the channels of an NVR or gateway.
     */
    GetOptionSession appendChannelInfo();

    /**
     * Which features (live, playback) the device allows.
     */
    GetOptionSession appendFeature();

    /**
     * What the device can do.
     */
    GetOptionSession appendCapabilitySet();

    /**
     * The prompt sounds and the audio volumes.
     */
    GetOptionSession appendPromptSounds();

    /**
     * The recording settings.
     */
    GetOptionSession appendRecordManager();

    /**
     * The channels of an NVR or gateway as the given channel manages them.
     */
    GetOptionSession appendChannelManager(int channel);

    /**
     * The wireless link check of a gateway's cameras.
     */
    GetOptionSession appendWirelessCheck();

    /**
     * Has the device test the link of a channel's camera (the wireless check answers it).
     */
    GetOptionSession testChannelManager(int channel);

    /**
     * The work (power) mode.
     */
    GetOptionSession appendWorkMode();

    /**
     * The privacy cover.
     */
    GetOptionSession appendCoverSetting();

    /**
     * The channels of an NVR or gateway as the device manages them.
     */
    GetOptionSession appendChannelManager();

    /**
     * The wireless network of a gateway (its channel).
     */
    GetOptionSession appendWirelessManager();

    /**
     * The mount of a fisheye camera.
     */
    GetOptionSession appendFisheyeSetting();

    /**
     * The video settings: the picture (flip, mirror, night mode, definition, style, power line
     * frequency).
     */
    GetOptionSession appendVideoManager();

    /**
     * The camera's Wi-Fi: the network it is joined to and those it sees.
     */
    GetOptionSession appendWifiManager();

    /**
     * Sends the command; the result arrives on the listeners.
     *
     * @return 0 when sent
     */
    int commit();

    /**
     * Closes the session; an answer arriving later is dropped.
     */
    void close();
}
