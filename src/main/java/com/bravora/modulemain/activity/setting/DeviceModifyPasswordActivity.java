package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.activity.ipad.DeviceModifyPasswordFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The device password screen: hosts DeviceModifyPasswordFragment, which checks the old password,
 * sets the new one on the device and saves it on the server.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity")
public class DeviceModifyPasswordActivity extends BaseSettingActivity {

    private DeviceModifyPasswordFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = hostFragment(new DeviceModifyPasswordFragment());
    }

    /**
     * The fragment's views exist once the activity has started.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bindFinish();
        mFragment.initBase(mDeviceWrapper);
    }
}
