package com.dalvafen.device.activity.base;

import android.text.TextUtils;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that end a setup by adding the device to the account: a default name that
 * no device of the account has, then the SERVER task (ADD_TO_SERVER with the token and
 * mSetupInfo); when it is done the home screen opens and loads its list again.
 */
public abstract class Add2ServerActivity extends DeviceTaskActivity {

    /** True while the add runs or once it has ended. */
    protected boolean mIsFinish;
    /** Set by a screen that edits the device (its password or name) while adding it. */
    protected boolean mEditMode;
    protected boolean mAddAndEditMode;

    /**
     * Picks the default name: the default nick, numbered when a device of the account (the
     * feedback's list, else the home list) already has it; onDefaultNickSet hears it.
     */
    protected void genDefaultNick(DeviceSetupInfo feedback) {
        List<String> names = new ArrayList<>();
        if (feedback.getDeviceList() != null && feedback.getDeviceList().getList() != null) {
            for (DeviceInfo info : feedback.getDeviceList().getList()) {
                names.add(info.getNickname());
            }
        } else if (DeviceListManager.getDefault() != null) {
            for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
                names.add(wrapper.getInfo().getNickname());
            }
        }
        String old = DeviceSetupInfo.defaultNick;
        String nick = old;
        for (int i = 1; names.contains(nick); i++) {
            nick = old + i;
        }
        DeviceSetupInfo.defaultNick = nick;
        onDefaultNickSet(old, nick);
    }

    protected void onDefaultNickSet(String oldDefNick, String newDefNick) {
    }

    /**
     * Adds mSetupInfo to the account, named the default name when the user gave none.
     */
    protected void doFirstTask() {
        mIsFinish = true;
        DeviceSetupInfo.hasNickSet = !TextUtils.isEmpty(mSetupInfo.getDeviceNick());
        if (!DeviceSetupInfo.hasNickSet) {
            mSetupInfo.setDeviceNick(DeviceSetupInfo.defaultNick);
        }
        showLoading(false);
        mTaskManager.moveToFirst();
        if (!doNextTask()) {
            handleError();
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {
        if (taskTag == DeviceSetupTag.ADD_TO_SERVER) {
            param.objects = new Object[]{mAccessToken, mSetupInfo};
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean doNext) {
        super.onTaskChanged(taskTag, object, doNext);
        doNextTask();
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        super.onTaskError(taskTag, object);
        if (!handleError(object)) {
            showToast(SrcStringManager.SRC_addDevice_add_failure);
        }
        handleError();
    }

    @Override
    protected void onTaskFinish() {
        showSuccessToast();
        backToFirstActivity(true);
    }

    /** Tells the user that the device was added; a screen that says so itself overrides it. */
    protected void showSuccessToast() {
        showToast(SrcStringManager.SRC_adddevice_add_succed);
    }

    /** Whether the cloud storage offer may follow the add. */
    protected boolean shouldCheckCloudPromotion() {
        return false;
    }

    /** Notes a refused add (server code) in the app's log. */
    protected void handleUploadLog(int resultCode) {
        android.util.Log.i("Add2ServerActivity", "add refused: " + resultCode + " " + mSetupInfo.getEseeId());
    }

    /** The phone is on the device's own Wi-Fi again. */
    protected void onIPCWifiConnected() {
    }

    /**
     * The add failed: the user may try again.
     */
    protected void handleError() {
        mIsFinish = false;
    }
}
