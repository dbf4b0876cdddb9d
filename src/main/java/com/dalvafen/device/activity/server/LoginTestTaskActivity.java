package com.dalvafen.device.activity.server;

import android.content.Intent;

import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.AddDeviceFailedActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskExecParam;

/**
 * Base of the screens that add a device by its address and login: the ID task tests the login
 * of mSetupInfo, going from step to step; a failed test ends on the failure screen, unless the
 * screen shows its own ({@link #onLoginTestFailed}).
 */
public abstract class LoginTestTaskActivity extends DeviceTaskActivity {

    @Override
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {
        param.objects = new Object[]{mSetupInfo};
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean doNext) {
        super.onTaskChanged(taskTag, object, doNext);
        doNextTask();
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        super.onTaskError(taskTag, object);
        onLoginTestFailed(object instanceof Integer ? (Integer) object : 0);
    }

    /**
     * The login test failed with this code: the failure screen opens.
     */
    protected void onLoginTestFailed(int code) {
        dismissLoading();
        mSetupInfo.setCode(code);
        Intent intent = new Intent(this, AddDeviceFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
    }
}
