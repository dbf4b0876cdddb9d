package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.modulemain.activity.ipad.GateWayFirmwareUpgradeFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The firmware upgrade of an NVR or gateway and its cameras: hosts GateWayFirmwareUpgradeFragment.
 */
@Route("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity")
public class GateWayFirmwareUpgradeActivity extends BaseSettingActivity {

    private GateWayFirmwareUpgradeFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = hostFragment(new GateWayFirmwareUpgradeFragment());
    }

    /**
     * The fragment's views exist once the activity has started.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bindFinish();
        mFragment.initBase(0, mDeviceWrapper);
    }
}
