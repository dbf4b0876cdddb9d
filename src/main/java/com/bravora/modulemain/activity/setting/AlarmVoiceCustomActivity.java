package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.AlarmVoiceCustomFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The alarm tone of the device that "uid_key" names: hosts AlarmVoiceCustomFragment (the motion
 * tone, or the doorbell tone for "f_type" 105 as RecordAlarmVoiceActivity takes it: on or off,
 * default or the user's own), which reports each change here into the set session kept open; the
 * title's back sends the session and leaves when the device has answered.
 */
@Route("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity")
public class AlarmVoiceCustomActivity extends BaseSettingActivity implements SettingCallInfo {

    private AlarmVoiceCustomFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = hostFragment(new AlarmVoiceCustomFragment());
        mFragment.setSettingCallInfo(this);
        mSetSession = newSaveSession();
    }

    /**
     * The fragment's views exist once the activity has started; then the tone settings are read.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        backOnClick(R.id.common_back_fl);
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendAlarmSetting(), new Runnable() {
            @Override
            public void run() {
                mFragment.initBase(getIntent().getIntExtra("f_type", 5), mDeviceWrapper);
            }
        });
    }

    /**
     * Leaves at once when nothing was changed; otherwise sends the tone and leaves when the device
     * has answered.
     */
    @Override
    public void onBackPressed() {
        sendChanges();
    }

    @Override
    public void updateVoice(int type, boolean ringEnabled, boolean ringCustom) {
        if (type == 105) {
            mSetSession.enableDoorbellRing(ringEnabled);
            mSetSession.customDoorbellRing(ringCustom);
        } else {
            mSetSession.enableMotionRing(ringEnabled, mDeviceWrapper.isGateway());
            mSetSession.customMotionRing(ringCustom, mDeviceWrapper.isGateway());
        }
    }

    @Override
    public void switchFragment(int type, String name) {
    }

    @Override
    public void updateInfo(int type) {
    }

    @Override
    public void updateTimeZone(int requestCode, TimeZoneFragment.TimeZoneInfo timeZoneInfo) {
    }

    @Override
    protected void onDestroy() {
        mSetSession.close();
        super.onDestroy();
    }
}
