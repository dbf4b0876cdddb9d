/*
 * Each checked device runs two task phases in turn, kept in mIndex and mPhase: ID tests its login,
 * then SERVER adds it with the access token. startPhase records the phase and starts its task
 * chain. Every task change moves straight on to the next task. onTaskFinish picks the next phase
 * or device from mPhase and mIndex.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.AddWireDeviceFailedActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding the wired devices checked in the LAN search (extra intent_devices_info) with the password
 * they share: each one's login is tested (ID task) and it is added to the account (SERVER task),
 * one after the other; then the home screen opens. A failed test ends on the wired failure screen.
 */
public class AddLanDevicesActivity extends DeviceTaskActivity {

    /**
     * The user name written into every device; only the password comes from the field.
     */
    private static final String DEVICE_USER = "admin";

    private EditText mPwdEdt;
    private List<DeviceSetupInfo> mDevices;
    private int mIndex;
    private DeviceSetupType mPhase;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_lan_devices;
    }

    @Override
    protected void init() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_add_to_device_list));
        // The extra must be present; the loop below reads the list at once.
        mDevices = (ArrayList<DeviceSetupInfo>) getIntent().getSerializableExtra("intent_devices_info");
        StringBuilder ids = new StringBuilder();
        for (DeviceSetupInfo device : mDevices) {
            // A newline goes only between IDs, so two devices show as "id1\nid2" with no trailing
            // newline.
            ids.append(ids.length() == 0 ? "" : "\n").append(device.getEseeId());
        }
        ((TextView) findViewById(R.id.ids_tv)).setText(ids.toString());
        mPwdEdt = findViewById(R.id.pwd_edt);
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.common_title_right_tv)).setText(SrcStringManager.SRC_confirm);
        findViewById(R.id.common_title_right_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompleteClicked();
            }
        });
    }

    private void onCompleteClicked() {
        // Every device gets the same field text as its password and type ID, so the first phase
        // tests each login.
        for (DeviceSetupInfo device : mDevices) {
            device.setDeviceUser(DEVICE_USER);
            device.setDevicePassword(mPwdEdt.getText().toString());
            device.setType(DeviceSetupType.ID);
        }
        showLoading(false);
        // Starting again at zero means a second confirm, after a failure, retests from the first
        // device.
        mIndex = 0;
        startPhase(DeviceSetupType.ID);
    }

    private void startPhase(DeviceSetupType phase) {
        // mPhase must be set before the tasks run, because onTaskFinish reads it to choose what
        // comes next.
        mPhase = phase;
        initTask(phase);
        doNextTask();
    }

    @Override
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {
        DeviceSetupInfo device = mDevices.get(mIndex);
        // The add task gets the access token and the device; the login test gets only the device
        // at mIndex.
        param.objects = taskTag == DeviceSetupTag.ADD_TO_SERVER ? new Object[]{mAccessToken, device} : new Object[]{device};
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean doNext) {
        super.onTaskChanged(taskTag, object, doNext);
        // Each step's change starts the next task of the current phase.
        doNextTask();
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object object) {
        super.onTaskError(taskTag, object);
        // A true result means the base class dealt with the error, so this screen does nothing
        // more.
        if (handleError(object)) {
            return;
        }
        dismissLoading();
        // A failed add stays on this screen with a toast; only a failed login test opens the
        // failure screen.
        if (taskTag == DeviceSetupTag.ADD_TO_SERVER) {
            showToast(SrcStringManager.SRC_addDevice_add_failure);
            return;
        }
        DeviceSetupInfo device = mDevices.get(mIndex);
        // An error object that is not an Integer is stored as code 0.
        device.setCode(object instanceof Integer ? (Integer) object : 0);
        Intent intent = new Intent(this, AddWireDeviceFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", device);
        startActivity(intent);
    }

    /** The device's login works: it is added; once added, the next device is tested. */
    @Override
    protected void onTaskFinish() {
        // With two devices the order is: ID at index 0, SERVER at 0, mIndex becomes 1, ID at 1,
        // SERVER at 1, then mIndex 2 equals the size and the home screen opens.
        if (mPhase == DeviceSetupType.ID) {
            startPhase(DeviceSetupType.SERVER);
        } else if (++mIndex < mDevices.size()) {
            startPhase(DeviceSetupType.ID);
        } else {
            backToFirstActivity(true);
        }
    }
}
