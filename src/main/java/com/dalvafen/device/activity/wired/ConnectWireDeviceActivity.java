/*
 * Drives one wired camera from login test to result screen. init reads the setup info, marks it as
 * an ID setup and starts the base class's task chain. A failed login lands in onLoginTestFailed; a
 * passed one lands in onTaskFinish, which sends the chosen network through WiredWifi and waits for
 * its callback. The progress ring shows 0 at start, 50 while sending and 100 on success. Every
 * exit (success, failure or the third prompt) opens another screen and finishes this one, so it
 * never stays open after a result.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.AddWireDeviceFailedActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.LoginTestTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.widget.CircleProgressBar;
import com.stub.camera.WiredWifi;

/**
 * Connecting a wired camera (extra INTENT_SETUP_INFO, with the Wi-Fi network chosen for it): its
 * login is tested (ID task), then the network is sent to it over its wired link. The success
 * screen then names and adds it; a failure ends on the wired failure screen. The third prompt
 * offers adding it by ID instead.
 */
public class ConnectWireDeviceActivity extends LoginTestTaskActivity {

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    /**
     * Marked nullable because a layout may lack the ring; showProgress checks for null before
     * every update.
     */
    @Nullable
    @BindView(R2.id.progress_cp)
    CircleProgressBar mProgressCp;
    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.prompt3_tv)
    TextView mPrompt3Tv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect_wire_device;
    }

    @Override
    protected void init() {
        // The extra must be present and carry a user Wi-Fi network, or the SSID line below throws.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network);
        mPrompt1Tv.setText(SrcStringManager.SRC_addDevice_connection_holdOn);
        mPrompt2Tv.setText(mSetupInfo.getUserWifi().getSSID());
        mPrompt3Tv.setText(SrcStringManager.SRC_addDevice_use_other_method);
        showProgress(0);
        // The ID type is stored on the info passed to later screens, and the same type builds the
        // task chain before doNextTask starts it.
        mSetupInfo.setType(DeviceSetupType.ID);
        initTask(DeviceSetupType.ID);
        doNextTask();
    }

    private void showProgress(int progress) {
        if (mProgressCp != null) {
            mProgressCp.setProgress(progress);
        }
    }

    @Override
    protected void onLoginTestFailed(int code) {
        showFailed(code);
    }

    /** The login works: the camera gets the network. */
    @Override
    protected void onTaskFinish() {
        showProgress(50);
        // The login is sent as one "user:password" string: user admin with password 1234 gives
        // "admin:1234".
        WiredWifi.send(mSetupInfo.getEseeId(), mSetupInfo.getDeviceUser() + ":" + mSetupInfo.getDevicePassword(),
                mSetupInfo.getUserWifi().getSSID(), mSetupInfo.getUserWifi().getPassword(), new WiredWifi.Listener() {
                    @Override
                    public void onResult(String id, final int result) {
                        // The result is moved to the UI thread before views are touched or screens
                        // are started.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A result that arrives after the screen began closing, for
                                // example after the third prompt was tapped, is dropped so no
                                // second screen opens.
                                if (isFinishing()) {
                                    return;
                                }
                                if (result == 0) {
                                    showProgress(100);
                                    Intent intent = new Intent(ConnectWireDeviceActivity.this, AddDeviceSuccessActivity.class);
                                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Any non-zero result fails under CONNECT_DEVICE_2.
                                    // LINK_AUTH_FAILED maps to AUTH_FAILED and every other value
                                    // maps to FAILED.
                                    showFailed(DeviceTaskManager.errorCode(DeviceSetupTag.CONNECT_DEVICE_2, result == JAConnectorV2.LINK_AUTH_FAILED
                                            ? TaskStateHelper.CONNECT.AUTH_FAILED : TaskStateHelper.CONNECT.FAILED));
                                }
                            }
                        });
                    }
                });
    }

    private void showFailed(int code) {
        // The failure screen reads the code from the info it receives as an extra.
        mSetupInfo.setCode(code);
        Intent intent = new Intent(this, AddWireDeviceFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
        finish();
    }

    @OnClick(R2.id.prompt3_tv)
    public void onPromptClicked() {
        // Stops the running task chain before moving to adding by ID; that screen receives only
        // the device ID, under key_esee_id.
        mTaskManager.stopTask();
        Intent intent = new Intent(this, AddIDDeviceActivity.class);
        intent.putExtra("key_esee_id", mSetupInfo.getEseeId());
        startActivity(intent);
        finish();
    }
}
