package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.activity.ipad.RecordScheduleFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.activity.ipad.TimeZoneFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The time recording periods of a camera: reads the recording settings, then hosts
 * RecordScheduleFragment, which shows, adds, edits and deletes them on the device; its back button
 * leaves (RESULT_OK).
 */
@Route("com.bravora.modulemain.activity.setting.RecordScheduleActivity")
public class RecordScheduleActivity extends BaseSettingActivity implements SettingCallInfo {

    private RecordScheduleFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = hostFragment(new RecordScheduleFragment());
    }

    /**
     * The fragment's views exist once the activity has started; it shows the periods once the
     * recording settings are read.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mFragment.setSettingCallInfo(this);
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendRecordManager(), new Runnable() {
            @Override
            public void run() {
                mFragment.initBase(0, mDeviceWrapper);
            }
        });
    }

    @Override
    public void switchFragment(int type, String name) {
        setResult(Activity.RESULT_OK);
        finish();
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
