package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.activity.ipad.DeviceInfoFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The device information screen: hosts DeviceInfoFragment with the device's id, model and
 * firmware version, read from the device when the screen opens.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceInfoActivity")
public class DeviceInfoActivity extends BaseSettingActivity {

    private DeviceInfoFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = hostFragment(new DeviceInfoFragment());
    }

    /**
     * The fragment's views exist once the activity has started.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bindFinish();

        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo(), new Runnable() {
            @Override
            public void run() {
                mFragment.initBase(0, mDeviceWrapper);
            }
        });
    }
}
