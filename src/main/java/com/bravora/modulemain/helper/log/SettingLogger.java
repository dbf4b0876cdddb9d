/*
 * Accumulates the device settings a user changes during one session and reports them once as a
 * key-value log event. Each setter only records a value in a nullable field, where null means the
 * setting was not touched. genLogMap later turns every non-null field into an entry beside the
 * device identity, writing booleans as 1 or 0 and one-shot actions as 1. upload sends that map
 * through the application's log event listener only when at least one setting entry exists, then
 * marks the logger uploaded. One instance can be parked in a static slot with saveInMemory and
 * fetched back with restoreFromMemory until discardFromMemory clears it.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.util.HashMap;

/**
 * The public constants are the module name and the map keys of the emitted event, so changing one
 * of these strings changes what the log listener receives.
 */
public class SettingLogger implements SettingLogCollector {
    public static final String LOG_MODULE_DEVICE_SETTINGS = "DeviceSettings";
    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_DEVICE_CAMERA_FIRMWARE = "DeviceCameraFirmware";
    public static final String LOG_KEY_CAMERA_CHANNEL = "CameraChannel";
    public static final String LOG_KEY_DEVICE_FIRMWARE = "DeviceFirmware";
    public static final String LOG_KEY_AUDIO_ENABLE = "AudioEnable";
    public static final String LOG_KEY_FEATURE = "Feature";
    public static final String LOG_KEY_MODE = "Mode";
    public static final String LOG_KEY_MOTION_ENABLE = "MotionEnable";
    public static final String LOG_KEY_MOTION_PUSH_ENABLE = "MotionPushEnable";
    public static final String LOG_KEY_MOTION_SENSITIVITY = "MotionSensitivity";
    public static final String LOG_KEY_HUMANOID_SENSITIVITY = "HumanoidSensitivity";
    public static final String LOG_KEY_TIME_RECORD_ENABLE = "TimeRecordEnable";
    public static final String LOG_KEY_MOTION_RECORD_ENABLE = "MotionRecordEnable";
    public static final String LOG_KEY_TFCARD_SCHEDULE = "TFCardSchedule";
    public static final String LOG_KEY_PROMPT_ENABLE = "PromptEnable";
    public static final String LOG_KEY_PROMPT_LANGUAGE = "PromptLanguage";
    public static final String LOG_KEY_CONVENIENT = "Convenient";
    public static final String LOG_KEY_IMAGE_STYLE = "ImageStyle";
    public static final String LOG_KEY_IMAGE_ACQUISITION = "ImageAcquisition";
    public static final String LOG_KEY_TIME_ZONE = "Timezone";
    public static final String LOG_KEY_TIME_SYNC = "TimeSync";
    public static final String LOG_KEY_CHANGE_WIFI = "ChangeWiFi";
    public static final String LOG_KEY_PIR_SCHEDULE = "PIRSchedule";
    public static final String LOG_KEY_PIR_RECORD_DUR = "PIRRecordDur";
    public static final String LOG_KEY_PIR_RECORD_DELAY = "PIRRecordDelay";
    public static final String LOG_KEY_TFCARD_FORMAT = "TFCardFormat";
    public static final String LOG_KEY_FIRMWARE_UPDATE = "FirmwareUpdate";
    public static final String LOG_KEY_DAY_LIGHT_TIME = "DayLightTime";
    public static final String LOG_KEY_DAY_LIGHT_TIME_COUNTRY = "DayLightTimeCountry";
    public static final String LOG_KEY_DATE_FORMAT = "DateFormat";
    public static final String LOG_KEY_VIDEO_DEFINITION = "VideoDefinition";

    /**
     * Holds at most one parked instance for the whole process; each saveInMemory call replaces it
     * and restoreFromMemory reads it.
     */
    private static SettingLogger sLogger;

    /**
     * Becomes true only after an upload that actually sent a map, and nothing in this class sets
     * it back to false.
     */
    private boolean mUploaded = false;
    private String mId;
    /**
     * Boxed so that a channel never set stays null; genLogMap treats null and negative values
     * alike as having no camera channel.
     */
    private Integer mChannel;
    private String mFWVersion;
    private String mTimezone;
    /**
     * Counts syncTime calls; zero means no sync happened and keeps the TimeSync key out of the
     * log.
     */
    private int mSyncCount;
    private Boolean mAudioEnabled;
    private Boolean mMotionEnabled;
    private Boolean mMotionPushEnabled;
    private String mMotionSensitivity;
    private String mHumanoidSensitivity;
    private Boolean mMotionRecordEnabled;
    private Boolean mTimeRecordEnabled;
    /**
     * Action flags like this one are only ever assigned true, so null versus true is the whole
     * signal and genLogMap writes the constant 1 when set.
     */
    private Boolean mTimeRecordScheduleOperated;
    private Boolean mPromptEnabled;
    private String mPromptLanguage;
    private String mImageStyle;
    private String mMode;
    private String mConvenientSetting;
    private Boolean mTFCardFormatted;
    private Boolean mWifiChanged;
    private Boolean mPIRScheduleChanged;
    private Integer mPIRRecordDuration;
    private Integer mPIRRecordDelayTime;
    private Boolean mFirmwareUpgraded;
    private Boolean mDSTEnabled;
    private String mDSTCountry;
    private String mDateFormat;
    private String mDefinition;

    @Override
    public void id(String id) {
        mId = id;
    }

    @Override
    public void channel(int channel) {
        mChannel = channel;
    }

    /**
     * Resets most setting fields to null so they drop out of the next log, without uploading or
     * saving anything. The identity fields, the sync counter, the convenient setting, the
     * time-record schedule, TF card format, Wi-Fi change and firmware upgrade flags, and the
     * uploaded flag keep their values.
     */
    @Override
    public void clearLogNotSave() {
        mTimezone = null;
        mAudioEnabled = null;
        mMotionEnabled = null;
        mMotionPushEnabled = null;
        mMotionSensitivity = null;
        mHumanoidSensitivity = null;
        mMotionRecordEnabled = null;
        mTimeRecordEnabled = null;
        mPromptEnabled = null;
        mPromptLanguage = null;
        mImageStyle = null;
        mMode = null;
        mPIRScheduleChanged = null;
        mPIRRecordDuration = null;
        mPIRRecordDelayTime = null;
        mDSTEnabled = null;
        mDSTCountry = null;
        mDateFormat = null;
        mDefinition = null;
    }

    @Override
    public void firmwareVersion(String version) {
        mFWVersion = version;
    }

    @Override
    public void timezone(String timeZone) {
        mTimezone = timeZone;
    }

    /**
     * Each call adds one, so three syncs in a session are logged as TimeSync = 3.
     */
    @Override
    public void syncTime() {
        ++mSyncCount;
    }

    @Override
    public void enableAudio(boolean enable) {
        mAudioEnabled = enable;
    }

    @Override
    public void enableMotion(boolean enable) {
        mMotionEnabled = enable;
    }

    @Override
    public void enableMotionPush(boolean enable) {
        mMotionPushEnabled = enable;
    }

    @Override
    public void setMotionSensitivity(String sensitivity) {
        mMotionSensitivity = sensitivity;
    }

    @Override
    public void setHumanoidSensitivity(String sensitivity) {
        mHumanoidSensitivity = sensitivity;
    }

    @Override
    public void enableMotionRecord(boolean enable) {
        mMotionRecordEnabled = enable;
    }

    @Override
    public void enableTimeRecord(boolean enable) {
        mTimeRecordEnabled = enable;
    }

    @Override
    public void operateTimeRecordSchedule() {
        mTimeRecordScheduleOperated = true;
    }

    @Override
    public void enablePromptSound(boolean enable) {
        mPromptEnabled = enable;
    }

    @Override
    public void setPromptLanguage(String language) {
        mPromptLanguage = language;
    }

    @Override
    public void imageStyle(String imageStyle) {
        mImageStyle = imageStyle;
    }

    @Override
    public void mode(String mode) {
        mMode = mode;
    }

    @Override
    public void setConvenientSetting(String convenient) {
        mConvenientSetting = convenient;
    }

    @Override
    public void formatTFCard() {
        mTFCardFormatted = true;
    }

    @Override
    public void changeWifi() {
        mWifiChanged = true;
    }

    @Override
    public void modifyPIRSchedule() {
        mPIRScheduleChanged = true;
    }

    @Override
    public void setPIRRecordDuration(int duration) {
        mPIRRecordDuration = duration;
    }

    @Override
    public void setPIRRecordDelayTime(int delayTime) {
        mPIRRecordDelayTime = delayTime;
    }

    @Override
    public void upgradeFirmware() {
        mFirmwareUpgraded = true;
    }

    @Override
    public void enableDayLightTime(boolean enable) {
        mDSTEnabled = enable;
    }

    @Override
    public void setDayLightTimeCountry(String country) {
        mDSTCountry = country;
    }

    @Override
    public void setDateFormat(String format) {
        mDateFormat = format;
    }

    @Override
    public void setVideoDefinition(String definition) {
        mDefinition = definition;
    }

    @Override
    public boolean isUploaded() {
        return mUploaded;
    }

    /**
     * The body is empty: calling it stores nothing, and upload does not rely on it.
     */
    @Override
    public void save(Context context, int id) {
    }

    @Override
    public void upload(Context context, int id) {
        HashMap<String, Object> logMap = genLogMap();
        // A null map means no setting entry was recorded; then nothing is sent and mUploaded keeps
        // its previous value.
        if (logMap != null) {
            // Adds the entry under the DeviceSettings module and then asks the listener to upload.
            // The recorded fields are left in place, so a second call would send the same values
            // again.
            ApplicationHelper.getLogEventListener().addData(LOG_MODULE_DEVICE_SETTINGS, logMap);
            ApplicationHelper.getLogEventListener().uploadData();

            mUploaded = true;
        }
    }

    @Override
    public void saveInMemory() {
        // Overwrites any instance parked earlier.
        sLogger = this;
    }

    @Override
    public void discardFromMemory() {
        // Clears the slot only when this very instance is the parked one, so discarding an older
        // logger cannot drop a newer one saved later.
        if (this.equals(sLogger)) {
            sLogger = null;
        }
    }

    /**
     * Returns null if nothing was parked or the parked instance has been discarded.
     */
    public static SettingLogger restoreFromMemory() {
        return sLogger;
    }

    /**
     * Builds the event map from the identity fields plus every recorded setting, or returns null
     * when no setting was recorded. The identity entries are always put, even when mId or
     * mFWVersion is null, because HashMap accepts null values. minFieldCount is the identity key
     * count plus one, so the final size check demands at least one setting entry.
     */
    private HashMap<String, Object> genLogMap() {
        HashMap<String, Object> result = new HashMap<>();
        int minFieldCount;
        result.put(LOG_KEY_DEVICE_ID, mId);
        // A channel of 0 or more logs the channel and files the firmware under the camera firmware
        // key, which makes three identity keys and a threshold of 4.
        if (mChannel != null && mChannel >= 0) {
            result.put(LOG_KEY_CAMERA_CHANNEL, mChannel);
            result.put(LOG_KEY_DEVICE_CAMERA_FIRMWARE, mFWVersion);
            minFieldCount = 4;
        } else {
            // Without a usable channel only the id and device firmware are identity keys, so the
            // threshold drops to 3.
            result.put(LOG_KEY_DEVICE_FIRMWARE, mFWVersion);
            minFieldCount = 3;
        }

        if (mTimezone != null) {
            result.put(LOG_KEY_TIME_ZONE, mTimezone);
        }

        if (mSyncCount > 0) {
            result.put(LOG_KEY_TIME_SYNC, mSyncCount);
        }

        // Boolean settings are logged as 1 or 0, so a switch turned off still produces an entry
        // and counts toward minFieldCount.
        if (mAudioEnabled != null) {
            result.put(LOG_KEY_AUDIO_ENABLE, mAudioEnabled ? 1 : 0);
        }

        if (mMotionEnabled != null) {
            result.put(LOG_KEY_MOTION_ENABLE, mMotionEnabled ? 1 : 0);
        }

        if (mMotionPushEnabled != null) {
            result.put(LOG_KEY_MOTION_PUSH_ENABLE, mMotionPushEnabled ? 1 : 0);
        }

        if (mMotionSensitivity != null) {
            result.put(LOG_KEY_MOTION_SENSITIVITY, mMotionSensitivity);
        }

        if (mHumanoidSensitivity != null) {
            result.put(LOG_KEY_HUMANOID_SENSITIVITY, mHumanoidSensitivity);
        }

        if (mMotionRecordEnabled != null) {
            result.put(LOG_KEY_MOTION_RECORD_ENABLE, mMotionRecordEnabled ? 1 : 0);
        }

        if (mTimeRecordEnabled != null) {
            result.put(LOG_KEY_TIME_RECORD_ENABLE, mTimeRecordEnabled ? 1 : 0);
        }

        // This flag is only ever true when set, so its entry is always the constant 1.
        if (mTimeRecordScheduleOperated != null) {
            result.put(LOG_KEY_TFCARD_SCHEDULE, 1);
        }

        if (mPromptEnabled != null) {
            result.put(LOG_KEY_PROMPT_ENABLE, mPromptEnabled ? 1 : 0);
        }

        if (mPromptLanguage != null) {
            result.put(LOG_KEY_PROMPT_LANGUAGE, mPromptLanguage);
        }

        if (mImageStyle != null) {
            result.put(LOG_KEY_IMAGE_STYLE, mImageStyle);
        }

        if (mMode != null) {
            result.put(LOG_KEY_MODE, mMode);
        }

        if (mConvenientSetting != null) {
            result.put(LOG_KEY_CONVENIENT, mConvenientSetting);
        }

        if (mTFCardFormatted != null) {
            result.put(LOG_KEY_TFCARD_FORMAT, 1);
        }

        if (mWifiChanged != null) {
            result.put(LOG_KEY_CHANGE_WIFI, 1);
        }

        if (mPIRScheduleChanged != null) {
            result.put(LOG_KEY_PIR_SCHEDULE, 1);
        }

        if (mPIRRecordDuration != null) {
            result.put(LOG_KEY_PIR_RECORD_DUR, mPIRRecordDuration);
        }

        if (mPIRRecordDelayTime != null) {
            result.put(LOG_KEY_PIR_RECORD_DELAY, mPIRRecordDelayTime);
        }

        if (mFirmwareUpgraded != null) {
            result.put(LOG_KEY_FIRMWARE_UPDATE, 1);
        }

        if (mDSTEnabled != null) {
            result.put(LOG_KEY_DAY_LIGHT_TIME, mDSTEnabled ? 1 : 0);
        }

        if (mDSTCountry != null) {
            result.put(LOG_KEY_DAY_LIGHT_TIME_COUNTRY, mDSTCountry);
        }

        if (mDateFormat != null) {
            result.put(LOG_KEY_DATE_FORMAT, mDateFormat);
        }

        if (mDefinition != null) {
            result.put(LOG_KEY_VIDEO_DEFINITION, mDefinition);
        }

        // Example: channel 2 with only enableAudio(false) called gives DeviceID, CameraChannel,
        // DeviceCameraFirmware and AudioEnable = 0, which is four entries, so the map is returned.
        // With no channel and no settings the map holds two entries, below 3, so null is returned.
        return result.size() >= minFieldCount ? result : null;
    }
}
