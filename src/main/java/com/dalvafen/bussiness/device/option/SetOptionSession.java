package com.dalvafen.bussiness.device.option;

/**
 * A session that writes option values to a device: add the changes and listeners, then commit.
 * The device's answer (the changed groups as it now has them) is merged into its
 * {@link Options}.
 */
public interface SetOptionSession {

    /**
     * Sends the device's login with the command.
     */
    SetOptionSession usePassword();

    /**
     * Closes the session once its result is in.
     */
    SetOptionSession closeAfterFinish();

    /**
     * @param timeout milliseconds to wait for the answer
     */
    SetOptionSession setTimeout(int timeout);

    SetOptionSession addListener(OptionSessionCallback callback);

    /**
     * Changes the password of a user of the device.
     */
    SetOptionSession modifyPassword(String user, String password);

    /**
     * Tells the device to upgrade its firmware, and that of the cameras behind its channels.
     */
    SetOptionSession upgradeFirmware();

    /**
     * Tells the device to upgrade its firmware.
     *
     * @param withChannels also the cameras behind its channels
     */
    SetOptionSession upgradeFirmware(boolean withChannels);

    /**
     * Turns a channel's cloud upload on or off.
     *
     * @param type the kind of cloud service
     */
    SetOptionSession enableChannelCloudUpload(boolean enable, int channel, int type);

    /**
     * Turns the infrared motion sensor of the session's channel on or off.
     */
    SetOptionSession enablePIR(boolean enable);

    /**
     * The volume of the sound the device picks up, 0 to 100.
     */
    SetOptionSession setInputVolume(int volume);

    /**
     * The volume of the device's speaker, 0 to 100.
     */
    SetOptionSession setOutputVolume(int volume);

    /**
     * @return true when a change has been added
     */
    boolean hasSomethingChanged();

    /**
     * The channel whose settings (and firmware upgrade) the command is for.
     */
    SetOptionSession enableChannelSetting(int channel);

    /**
     * Sets the device's clock.
     *
     * @param timestamp Unix time in seconds
     */
    SetOptionSession synchronisedTime(int timestamp);

    /**
     * Sets how the camera lights the night: "ir" infrared, "smart", "light" white light.
     */
    SetOptionSession setIRCutMode(String mode);

    /**
     * Sets the speed the device moves its PTZ at.
     */
    SetOptionSession ptzCtrlSpeed(int speed);

    /**
     * Formats the TF card.
     */
    SetOptionSession formatTFCard();

    /**
     * Repairs the file system of an abnormal TF card.
     */
    SetOptionSession repairTFCard();

    SetOptionSession enablePromptSound(boolean enable);

    SetOptionSession setPromptSoundLanguage(String language);

    SetOptionSession enableVideoFlip(boolean enable);

    SetOptionSession enableVideoMirror(boolean enable);

    SetOptionSession setDefinition(String definition);

    SetOptionSession setImageStyle(String style);

    SetOptionSession setPowerLineFrequency(Integer frequency);

    /**
     * Tells the device to restart.
     */
    SetOptionSession reboot();

    SetOptionSession enableAudio(boolean enable);

    SetOptionSession enableMotionDetection(boolean enable);

    SetOptionSession enableMotionPush(boolean enable);

    SetOptionSession setMotionLevel(String level);

    SetOptionSession setMotionRecordDuration(int seconds);

    /**
     * @param enable  whether the camera rings on a motion
     * @param gateway whether the device is a gateway (its ring is set the same way)
     */
    SetOptionSession enableMotionRing(boolean enable, boolean gateway);

    /**
     * @param custom  whether the camera rings the user's own recording
     * @param gateway whether the device is a gateway (its ring is set the same way)
     */
    SetOptionSession customMotionRing(boolean custom, boolean gateway);

    SetOptionSession enableMotionTrack(boolean enable);

    SetOptionSession enableHumanDetection(boolean enable);

    SetOptionSession setHumanoidLevel(String level);

    SetOptionSession enableHumanDrawRegion(boolean enable);

    SetOptionSession enableFaceDetection(boolean enable);

    SetOptionSession enableFaceDrawRegion(boolean enable);

    SetOptionSession enableMotionRecord(boolean enable);

    SetOptionSession enableLightAlarm(boolean enable);

    /**
     * @param seconds how long the white light flashes on an alarm
     */
    SetOptionSession setLightAlarmDuration(int seconds);

    SetOptionSession enableTimeRecord(boolean enable);

    /**
     * @param schedule the time recording schedule as JSON text
     */
    SetOptionSession setRecordSchedule(String schedule);

    SetOptionSession setVideoCoverAreas(String areas);

    /**
     * The mount of a fisheye camera ("wall", "ceiling", "table", "p720", "meeting").
     */
    SetOptionSession setFixMode(String mode);

    /**
     * The centre correction of a fisheye camera: its lens centres and radii, as getFixParam gives
     * them.
     */
    SetOptionSession setFixParam(String param);

    /**
     * The motion detection area, as getMotionArea gives it.
     */
    SetOptionSession setMotionArea(String area);

    /**
     * The warning lines, as getCordonLines gives them.
     */
    SetOptionSession setCordonLines(String lines);

    /**
     * The device's time zone, as the offset TimeZoneFragment gives.
     */
    SetOptionSession setTimezone(int offset);

    SetOptionSession setRecordMode(String mode);

    /**
     * Takes a channel's camera off an NVR or gateway.
     */
    SetOptionSession removeChannel(int channel);

    /**
     * @param schedule the push hours of each weekday as a JSON array
     */
    SetOptionSession setPushSchedule(String schedule);

    SetOptionSession enableDaylightSavingTime(boolean enable);

    /**
     * @param rule the daylight saving time rule as JSON text (SettingUtil.getDSTJson)
     */
    SetOptionSession setDaylightSavingTime(String rule);

    SetOptionSession setOSDFormat(String format);

    SetOptionSession setConvenientSetting(String mode);

    SetOptionSession setWirelessChannel(int channel);

    SetOptionSession enableLiveFeature(boolean enable);

    SetOptionSession enablePlaybackFeature(boolean enable);

    SetOptionSession enableDoorbellRing(boolean enable);

    /**
     * @param custom whether the doorbell rings the user's own recording
     */
    SetOptionSession customDoorbellRing(boolean custom);

    /**
     * Joins the camera to a Wi-Fi network.
     */
    SetOptionSession setWifi(String ssid, String password);

    /**
     * @param schedule the armed hours of each weekday as a JSON array
     */
    SetOptionSession setPIRSchedule(String schedule);

    /**
     * @param seconds how long the camera records after the infrared sensor fires
     */
    SetOptionSession setPIRMediaPushTime(int seconds);

    /**
     * @param seconds how long the infrared sensor waits before it fires again
     */
    SetOptionSession setPIRDelayTime(int seconds);

    /**
     * Keeps the session open for the screen's parts, which find it with Options.restoreSession.
     */
    SetOptionSession save();

    /**
     * Drops the changes added so far.
     */
    void discard();

    /**
     * Closes the session; an answer arriving later is dropped.
     */
    void close();

    /**
     * Sends the command; the result arrives on the listeners.
     *
     * @return 0 when sent, -5008 when nothing was changed
     */
    int commit();
}
