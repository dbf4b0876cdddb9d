/*
 * The complete button checks the form, packs it into mSetupInfo and restarts the inherited task
 * chain, which runs the login test and calls onTaskFinish when it succeeds. onTaskFinish reads the
 * account's private store, and saveToStore updates or appends the entry keyed by the device ID and
 * then writes the whole store back. onSaveFailed reports a failure at either step on the UI
 * thread. The channel count comes back from ChannelNumSelectActivity through onActivityResult.
 * mPort carries the checked port from the click to the stored entry.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ChannelNumSelectActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Adding a device by its IP address or DDNS name, port, login, channel count and name, or (extra
 * uid_key, from the device menu's Edit item) changing an IP/DDNS device of the account. The
 * complete button tests the login by connecting to the address (ID task); the device is then kept
 * in the account's private store and the home screen opens. A failed test ends on the failure
 * screen.
 */
@Route("com.dalvafen.device.activity.server.AddIPDeviceActivity")
public class AddIPDeviceActivity extends LoginTestTaskActivity {

    /**
     * Only a result with this request code updates the channel text.
     */
    private static final int REQUEST_CHANNEL = 1;

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.ip_edt)
    EditText mIpEdt;
    @BindView(R2.id.port_edt)
    EditText mPortEdt;
    @BindView(R2.id.user_edt)
    EditText mUserEdt;
    @BindView(R2.id.pwd_edt)
    EditText mPwdEdt;
    @BindView(R2.id.nick_edt)
    EditText mNickEdt;
    @BindView(R2.id.channel_tv)
    TextView mChannelTv;

    /** The device being edited, null when adding. */
    private DeviceWrapper mEditDevice;
    /**
     * The port is kept from the click because saveToStore runs later, inside a network callback,
     * and writes this value into the entry.
     */
    private String mPort;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_ip;
    }

    @Override
    protected void init() {
        // This uses the same ID-type task list as adding by ID; the address goes in the ESee ID
        // slot of mSetupInfo.
        initTask(DeviceSetupType.ID);
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_confirm);
        String uid = getIntent().getStringExtra("uid_key");
        if (uid != null && DeviceListManager.getDefault() != null) {
            mEditDevice = DeviceListManager.getDefault().findDevice(uid);
        }
        if (mEditDevice != null) {
            // In edit mode the uid extra is shown in the address field as is.
            mIpEdt.setText(uid);
            mPortEdt.setText(mEditDevice.getInfo().getPort());
            mUserEdt.setText(mEditDevice.getInfo().getDevice_user());
            mNickEdt.setText(mEditDevice.getInfo().getNickname());
            mChannelTv.setText(String.valueOf(mEditDevice.getInfo().getChannel_count()));
        }
    }

    @OnClick(R2.id.channel_ll)
    public void onChannelClicked() {
        Intent intent = new Intent(this, ChannelNumSelectActivity.class);
        // The current channel text is passed along to the picker.
        intent.putExtra(ChannelNumSelectActivity.INTENT_CHANNEL, mChannelTv.getText().toString());
        startActivityForResult(intent, REQUEST_CHANNEL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the channel text unchanged.
        if (requestCode == REQUEST_CHANNEL && resultCode == RESULT_OK && data != null) {
            mChannelTv.setText(data.getStringExtra(ChannelNumSelectActivity.INTENT_CHANNEL));
        }
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onCompleteClicked() {
        String address = mIpEdt.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast(SrcStringManager.SRC_addDevice_enter_manually);
            return;
        }
        mPort = mPortEdt.getText().toString().trim();
        // isPort accepts only whole numbers from 1 to 65535: "8080" passes, while "0", "65536",
        // "80a" and an empty field show the port toast.
        if (!isPort(mPort)) {
            showToast(SrcStringManager.SRC_addDevice_port_not_support);
            return;
        }
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(address);
        mSetupInfo.setDeviceUser(mUserEdt.getText().toString().trim());
        mSetupInfo.setDevicePassword(mPwdEdt.getText().toString());
        mSetupInfo.setDeviceNick(TextUtils.isEmpty(mNickEdt.getText().toString().trim())
                ? address : mNickEdt.getText().toString().trim());
        // The channel text must hold a number here, as set by init in edit mode or by the picker.
        mSetupInfo.setChannelCount(Integer.parseInt(mChannelTv.getText().toString()));
        mSetupInfo.setType(DeviceSetupType.ID);
        if (mEditDevice != null) {
            // An edited device keeps its device ID, so saveToStore finds its old entry and
            // overwrites it.
            mSetupInfo.setlDeviceId(mEditDevice.getInfo().getDevice_id());
            // the home list's link to the device would answer for the old login
            mEditDevice.getDevice().disconnect();
        } else {
            // A new device gets the current time in milliseconds as its ID, which saveToStore
            // turns into the string key of its entry.
            mSetupInfo.setlDeviceId(System.currentTimeMillis());
        }
        showLoading(false);
        // Each press restarts the chain from its first task, so a retry after a failure runs the
        // whole test again.
        mTaskManager.moveToFirst();
        doNextTask();
    }

    private static boolean isPort(String port) {
        try {
            int value = Integer.parseInt(port);
            return value > 0 && value <= 65535;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The login works: the device goes into the account's private store (an edited one in place of
     * its old entry).
     */
    @Override
    protected void onTaskFinish() {
        // The store is read first because setPrivateStore replaces it as a whole, and writing only
        // the new entry would drop the others.
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(mAccessToken, false, PrivateStoreInfo.class,
                new JAResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer code, PrivateStoreInfo store, IOException e) {
                        // Any code other than 1, or a null store, goes to onSaveFailed with the
                        // store, possibly null, as the error info.
                        if (code != null && code == 1 && store != null) {
                            saveToStore(store);
                        } else {
                            onSaveFailed(store);
                        }
                    }
                });
    }

    private void saveToStore(PrivateStoreInfo store) {
        // Entries keep device_id as a string, so the numeric ID is compared in string form.
        String deviceId = String.valueOf(mSetupInfo.getlDeviceId());
        // A store without a list gets an empty one, so the first IP device can be appended.
        if (store.getIpList() == null) {
            store.setIpList(new ArrayList<IPDeviceInfo>());
        }
        IPDeviceInfo entry = null;
        // The loop does not stop at a match; if several entries share the ID, the last one is
        // updated.
        for (IPDeviceInfo info : store.getIpList()) {
            if (deviceId.equals(info.getDevice_id())) {
                entry = info;
            }
        }
        // With no match a new entry is appended, including for an edited device whose entry is not
        // in the store.
        if (entry == null) {
            entry = new IPDeviceInfo();
            entry.setDevice_id(deviceId);
            store.getIpList().add(entry);
        }
        entry.setEseeid(mSetupInfo.getEseeId());
        entry.setPort(mPort);
        entry.setUser(mSetupInfo.getDeviceUser());
        entry.setPwd(mSetupInfo.getDevicePassword());
        entry.setNickname(mSetupInfo.getDeviceNick());
        entry.setChannel_count(mSetupInfo.getChannelCount());
        // The whole store is written as JSON, leaving out protected fields, and this text replaces
        // what the server holds.
        String data = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create().toJson(store);
        OpenAPIManager.getInstance().getDeviceController().setPrivateStore(mAccessToken, data, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, final BaseInfo info, IOException e) {
                        // Only code 1 counts as saved; the home screen opens on the UI thread,
                        // since this callback may run on another thread.
                        if (code != null && code == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    backToFirstActivity(true);
                                }
                            });
                        } else {
                            onSaveFailed(info);
                        }
                    }
                });
    }

    private void onSaveFailed(final BaseInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When handleError takes the error, the loading view is left to it; otherwise
                // loading is dismissed and the add-failure toast shows.
                if (!handleError(info)) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_add_failure);
                }
            }
        });
    }
}
