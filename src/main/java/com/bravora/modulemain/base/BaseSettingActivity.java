package com.bravora.modulemain.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Base of the device settings screens: finds the device that the "uid_key" extra names in the
 * device list, with its connection and options, and gives the screen a loading dialog for its
 * setting sessions.
 */
public class BaseSettingActivity extends BaseActivity {

    protected DeviceWrapper mDeviceWrapper;
    protected MonitorDevice mDevice;
    protected Options mDeviceOption;
    protected LoadingDialog mSettingLoadingDialog;
    protected SettingLogger mSettingLogger;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        mDevice = mDeviceWrapper.getDevice();
        mDeviceOption = mDevice.getOptions();
        mSettingLoadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        mSettingLoadingDialog.dismiss();
        super.onDestroy();
    }
}
