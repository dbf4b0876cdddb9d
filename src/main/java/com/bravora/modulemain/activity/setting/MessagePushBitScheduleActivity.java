package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.activity.ipad.MessagePushBitScheduleFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The hours of each weekday in which a camera's alarms are pushed: reads them, then hosts
 * MessagePushBitScheduleFragment, which adds the changed hours to the set session kept here; its
 * back button sends them and leaves.
 */
@Route("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity")
public class MessagePushBitScheduleActivity extends BaseSettingActivity implements SettingCallInfo {

    private MessagePushBitScheduleFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = hostFragment(new MessagePushBitScheduleFragment());

        // kept open (not one-shot) so that the fragment finds it with restoreSession
        mSetSession = newSaveSession();
    }

    /**
     * The fragment's views exist once the activity has started; then the push hours are read.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendAlarmSetting(), new Runnable() {
            @Override
            public void run() {
                mFragment.setSettingCallInfo(MessagePushBitScheduleActivity.this);
                mFragment.initBase(mDeviceWrapper);
            }
        });
    }

    /**
     * The fragment's back button: leaves at once when nothing was changed, otherwise sends the
     * hours and leaves when the device has answered.
     */
    @Override
    public void switchFragment(int type, String name) {
        sendChanges();
    }

    @Override
    public void onBackPressed() {
        switchFragment(0, null);
    }

    @Override
    protected void onDestroy() {
        mSetSession.close();
        super.onDestroy();
    }

    @Override
    public void updateInfo(int type) {
    }

    @Override
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom) {
    }

    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }
}
