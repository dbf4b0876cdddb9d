package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.PIRScheduleFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The infrared sensor of a camera (the "channel" extra of an NVR or gateway, 0 for a camera):
 * reads its settings, then hosts PIRScheduleFragment (arming, push, sensitivity, recording time,
 * delay and the armed hours), which adds the changes to the set session kept here; on leaving they
 * are sent.
 */
@Route("com.bravora.modulemain.activity.setting.PIRScheduleActivity")
public class PIRScheduleActivity extends BaseSettingActivity implements SettingCallInfo {

    private PIRScheduleFragment mFragment;
    private int mChannel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannel = getIntent().getIntExtra("channel", 0);
        mDeviceOption.setChannel(mChannel);
        mFragment = hostFragment(new PIRScheduleFragment());

        // kept open (not one-shot) so that the fragment finds it with restoreSession
        mSetSession = newSaveSession();
    }

    /**
     * The fragment's views exist once the activity has started; then the sensor's settings are
     * read.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        backOnClick(R.id.common_title_back_fl);
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendChannelStatus()
                .appendAlarmSetting(), new Runnable() {
            @Override
            public void run() {
                mFragment.setSettingCallInfo(PIRScheduleActivity.this);
                mFragment.initBase(0, mDeviceWrapper, mChannel);
            }
        });
    }

    /**
     * Leaves at once when nothing was changed; otherwise sends the changes and leaves when the
     * device has answered.
     */
    @Override
    public void onBackPressed() {
        sendChanges();
    }

    @Override
    protected void onDestroy() {
        mSetSession.close();
        super.onDestroy();
    }

    @Override
    public void switchFragment(int type, String name) {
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
