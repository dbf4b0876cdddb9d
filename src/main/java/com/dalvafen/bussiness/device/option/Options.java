package com.dalvafen.bussiness.device.option;

import java.util.List;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * The settings (options) of a device: read with a get session, changed with a set session; the
 * sessions talk to the channel set last. The getters answer from what the device last told; a
 * getter with a withDefault flag answers null when the device told nothing and the flag is false,
 * and a default (0, false) when it is true.
 */
public interface Options {

    /**
     * Gives the options the device they belong to.
     */
    void bindDevice(MonitorDevice device);

    /**
     * The channel that the next sessions talk to.
     */
    void setChannel(int channel);

    SetOptionSession newSetSession() throws IllegalStateException;

    GetOptionSession newGetSession();

    /**
     * @return true once a get session has succeeded
     */
    boolean isGot();

    /**
     * @return true while a get session waits for its answer
     */
    boolean isGetting();

    /**
     * @return the serial (id) the device reports, null when unknown
     */
    String getDeviceId();

    /**
     * @param channel a channel, or -1 for the device itself
     */
    String getChannelModel(int channel);

    /**
     * @param channel a channel, or -1 for the device itself
     * @return the firmware version, e.g. "2.1.5"
     */
    String getChannelFWVersion(int channel);

    /**
     * @param channel a channel, or -1 for the device itself
     */
    String getChannelFWMagic(int channel);

    /**
     * @param channel a channel, or -1 for the device itself
     */
    String getChannelODMNum(int channel);

    /**
     * @return the kind of camera behind a channel of an NVR or gateway
     */
    String getChannelDevType(int channel);

    /**
     * @return the state of a channel of an NVR or gateway
     */
    Integer getChannelStatus(int channel);

    /**
     * @return the infrared motion sensor state of a channel
     */
    Integer getChannelPIRStatus(int channel);

    /**
     * @return the battery level (percent) of a channel's camera, null when unknown
     */
    Integer getChannelBattery(int channel);

    /**
     * @return "none", "low", "normal" ... of a channel's battery, null when unknown
     */
    String getChannelBatteryStatus(int channel);

    Boolean isChannelOnCharging(int channel);

    Boolean isChannelEnabled(int channel);

    /**
     * @return whether the channel's camera has a light that the app switches
     */
    boolean isSupportLightControl(int channel);

    /**
     * @return "ir", "smart" or "light" for a camera with two lights, null when unknown
     */
    String getIRCutMode(boolean withDefault);

    /**
     * @return 2 when the light cannot be switched, null when unknown
     */
    Integer getLightControl();

    String getLedProduct();

    Integer getLedChannelCount();

    /**
     * @return whether the camera turns (PTZ), null when unknown
     */
    Boolean supportPTZ();

    /**
     * @return the date format of the picture's time text, e.g. "YYYY-MM-DD"
     */
    String getOSDFormat(boolean withDefault);

    /**
     * @return the kind of cloud service a channel uploads to
     */
    Integer getChannelCloudType(int channel);

    /**
     * @return how many channels report a cloud upload setting
     */
    int getCloudChannelCount();

    boolean isChannelCloudEnabled(int channel);

    /**
     * @return the time zone as HHMM, e.g. 800 for UTC+8
     */
    Integer getTimezone(boolean withDefault);

    Boolean isMotionEnabled(boolean withDefault);

    Boolean isDaylightSavingTimeEnabled(boolean withDefault);

    /**
     * @return the daylight saving time rule as JSON text
     */
    String getDaylightSavingTime(boolean withDefault);

    /**
     * @return the volume of the sound the device picks up, 0 to 100
     */
    Integer getInputVolume(boolean withDefault);

    /**
     * @return the volume of the device's speaker, 0 to 100
     */
    Integer getOutputVolume(boolean withDefault);

    /**
     * @return how many channels the device has, 0 when unknown
     */
    int getMaxChannel();

    /**
     * @return the state of a running firmware upgrade ("downloading_fireware", "upgrading_device",
     *         "completed", "error", "not_init"), null when none runs
     */
    String getUpgradeStatus();

    /**
     * @return the TF card's state: "ok", "no_tfcard", "abnormal", "formatting"; null before it is
     * got
     */
    String getTFCardStatus();

    /**
     * @return the TF card's size in MB, as decimal text
     */
    String getTFCardTotalSpace();

    /**
     * @return the TF card's free space in MB, as decimal text
     */
    String getTFCardLeaveSpace();

    /**
     * @return the set session that a settings screen keeps open (made by newSetSession, neither
     * closed nor told to close after finishing), to which its parts add their changes; null when
     * there is none
     */
    SetOptionSession restoreSession();

    Boolean isPromptEnabled(boolean withDefault);

    /**
     * @return the language of the prompt sounds
     */
    String getPromptLanguage(boolean withDefault);

    /**
     * @return the languages the device has prompt sounds in; empty when it has none
     */
    List<String> getPromptLanguages();

    Boolean isVideoFlipEnabled(boolean withDefault);

    Boolean isVideoMirrorEnabled(boolean withDefault);

    /**
     * @return the night modes the device has ("ir", "light", "smart" or "auto", "daylight",
     * "night"); empty when it reports none
     */
    List<String> getIRCutModes();

    /**
     * @return the video definition ("auto", "fluency", "BD", "HD")
     */
    String getImageDefinition(boolean withDefault);

    /**
     * @return the picture style
     */
    String getImageStyle(boolean withDefault);

    /**
     * @return the power line frequency in Hz that the camera works against flicker with
     */
    Integer getPowerLineFrequency(boolean withDefault);

    /**
     * @return whether the device can be rebooted from the app
     */
    boolean isSupportReboot();

    String getUpgradeErrDescription();

    /**
     * @return the channel being upgraded, 65536 for the device itself
     */
    int getUpgradeIndex();

    /**
     * @return how far the running firmware upgrade is, in percent
     */
    int getUpgradeProgress();

    Boolean isLiveFeatureEnabled(boolean withDefault);

    Boolean isPlaybackFeatureEnabled(boolean withDefault);

    String getLTEICCID();

    String getLTEPhone();

    String getLTEOperator();

    Integer getLTESignal();

    /**
     * The PTZ speed the device keeps, or null when it was not got.
     */
    Integer getPTZSpeed();

    /**
     * The sample rate (Hz) of the device's talk audio, or null when it was not got.
     */
    Integer getAudioSample();

    /**
     * @return whether the camera picks up sound
     */
    Boolean isAudioEnabled(boolean withDefault);

    /**
     * @return whether the camera records all the time (by its schedule)
     */
    Boolean isTimeRecordEnabled(boolean withDefault);

    /**
     * @return the schedule of the time recording as JSON text, null when unknown
     */
    String getTimeRecordSchedule(boolean withDefault);

    /**
     * @return the home mode ("inside" or "outside"), null when the device has none
     */
    String getConvenientSetting();

    /**
     * @return whether a motion alarm is pushed to the phone
     */
    Boolean isPushEnabled(boolean withDefault);

    /**
     * @return the hours of each weekday (bit 0 for 0:00, ... bit 23 for 23:00) in which an alarm
     * is pushed, Sunday first; empty when the device has none
     */
    List<Integer> getPushSchedule(boolean withDefault);

    /**
     * @return the motion sensitivity ("highest", "high", "normal", "low", "lowest")
     */
    String getMotionLevel(boolean withDefault);

    /**
     * @return whether a motion records a video
     */
    Boolean isMotionRecordEnabled(boolean withDefault);

    /**
     * @return how long (seconds) a motion video lasts
     */
    Integer getMotionRecordDuration(boolean withDefault);

    /**
     * @return whether the camera rings on a motion
     */
    Boolean isMotionRingEnabled(boolean withDefault);

    /**
     * @return whether the ring is the user's own recording rather than the default one
     */
    Boolean isMotionRingCustom(boolean withDefault);

    /**
     * @return whether the camera turns after a motion
     */
    Boolean isMotionTrackEnabled(boolean withDefault);

    /**
     * @return whether a motion counts only when it is a human
     */
    Boolean isHumanDetectionEnabled(boolean withDefault);

    /**
     * @return the human detection sensitivity ("highest", "high", "normal", "low", "lowest")
     */
    String getHumanDetectionLevel(boolean withDefault);

    /**
     * @return whether the camera draws a frame round the people it detects
     */
    Boolean isDrawHumanRegionEnabled(boolean withDefault);

    Boolean isFaceDetectionEnabled(boolean withDefault);

    /**
     * @return whether the camera draws a frame round the faces it detects
     */
    Boolean isDrawFaceRegionEnabled(boolean withDefault);

    /**
     * @return whether the camera's white light flashes on an alarm
     */
    Boolean isLightAlarmEnable(boolean withDefault);

    /**
     * @return how long (seconds) the white light flashes on an alarm
     */
    Integer getLightAlarmDuration(boolean withDefault);

    /**
     * @return how the camera detects motion (its warning line mode), null when it has none
     */
    String getMotionType(boolean withDefault);

    /**
     * @return the country whose daylight saving time rule the device follows
     */
    String getDaylightSavingCountry(boolean withDefault);

    /**
     * @return the wireless channel of a gateway
     */
    Integer getWirelessChannel(boolean withDefault);

    /**
     * @return the mount of a fisheye camera ("wall", "ceiling", "table"), null when it has none
     */
    String getFixMode(boolean withDefault);

    /**
     * @return the lens centres and radii of a fisheye camera in picture pixels, a JSON array of
     * {"CenterX", "CenterY", "Radius"} (one per lens), null when it has none ("[]" with default)
     */
    String getFixParam(boolean withDefault);

    /**
     * @return the motion detection area: a JSON array with a row bitmask per grid row (bit i is
     * column i), null when the camera has none ("[]" with default: the whole picture)
     */
    String getMotionArea(boolean withDefault);

    /**
     * @return the warning lines: a JSON array of [x1, y1, x2, y2] in percent of the picture, null
     * when the camera has none ("[]" with default)
     */
    String getCordonLines(boolean withDefault);

    /**
     * @return whether the device joins a Wi-Fi network the app names
     */
    boolean isSupportSetWifi();

    /**
     * @return whether the settings of each channel of an NVR or gateway can be changed
     */
    boolean isSupportChannelSetting();

    boolean isSupportWirelessCheck();

    boolean isSupportCoverSetting();

    /**
     * The privacy mask areas: a JSON list of cover settings, one per channel.
     */
    String getVideoCoverAreas(boolean withDefault);

    /**
     * @return the signal strength of a wireless channel of an NVR or gateway
     */
    Integer getChannelSignal(int channel);

    /**
     * @return whether a channel's camera has the newest firmware
     */
    Boolean isChannelVersionLastest(int channel);

    String getChannelSerialNum(int channel);

    /**
     * @return the recording mode ("motion", "none")
     */
    String getRecordMode(boolean withDefault);

    /**
     * @return the signal strength that the last wireless check measured
     */
    Integer getWirelessSignal();

    /**
     * @return the throughput in bytes per second that the last wireless check measured
     */
    Integer getWirelessThroughput();

    /**
     * @return whether the doorbell rings when pressed
     */
    Boolean isDoorbellRingEnabled(boolean withDefault);

    /**
     * @return whether the doorbell rings the user's own recording
     */
    Boolean isDoorbellRingCustom(boolean withDefault);

    /**
     * @return the Wi-Fi network the camera is joined to, null when unknown
     */
    String getWifiSSID();

    /**
     * @return the Wi-Fi networks the camera sees; empty when it reported none
     */
    List<String> getWifiList();

    /**
     * @return whether the infrared motion sensor of the channel set last is on
     */
    Boolean isPIREnabled(boolean withDefault);

    /**
     * @return the hours of each weekday (bit 0 for 0:00 ... bit 23 for 23:00) in which the
     * infrared sensor is armed, Sunday first; empty when the device has none
     */
    List<Integer> getPIRSchedule(boolean withDefault);

    /**
     * @return how long (seconds) the camera records after the infrared sensor fires
     */
    Integer getPIRPushTime(boolean withDefault);

    /**
     * @return how long (seconds) the infrared sensor waits before it fires again, null when the
     * device has no such delay
     */
    Integer getPIRDelayTime(boolean withDefault);
}
