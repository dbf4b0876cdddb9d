package com.bravora.modulemain.activity.ipad;

/**
 * Callback from the setting fragments to their host, used to switch fragments and pass changed
 * settings back.
 */
public interface SettingCallInfo {

    /**
     * RecordScheduleFragment calls this with type 0 and an empty name when the back button is
     * pressed.
     */
    public void switchFragment(int type, String name);
    public void updateInfo(int type);
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom);
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo);

}
