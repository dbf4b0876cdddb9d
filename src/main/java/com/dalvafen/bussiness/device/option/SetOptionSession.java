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
     * Sends the command; the result arrives on the listeners.
     *
     * @return 0 when sent
     */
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

    int commit();
}
