package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;

/**
 * Adding a device by its ID and password, or (extra uid_key, from the device menu's Edit item)
 * changing the password of a device of the account. A scanned label fills in the ID (extra
 * key_esee_id). The complete button tests the login by
 * connecting to the device (ID task): a new device goes on to the success screen, where it is
 * named and added; an edited one is saved on the server and the home screen opens. A failed test
 * ends on the failure screen.
 */
@Route("com.dalvafen.device.activity.server.AddIDDeviceActivity")
public class AddIDDeviceActivity extends LoginTestTaskActivity {

    private static final String DEVICE_USER = "admin";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.id_edt)
    EditText mIdEdt;
    @BindView(R2.id.pwd_edt)
    EditText mPwdEdt;
    @BindView(R2.id.other_tv)
    TextView mOtherTv;
    @BindView(R2.id.not_found_tv)
    TextView mNotFoundTv;

    /** Whether the screen offers scanning the ID label instead. */
    protected boolean isSupportCodeScan = true;
    /** True while the end of the test is handled. */
    protected boolean mIsFinish;
    /** The device being edited, null when adding. */
    private DeviceWrapper mEditDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_id;
    }

    @Override
    protected void init() {
        initTask(DeviceSetupType.ID);
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_ID_addition);
        mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        mNotFoundTv.setVisibility(isSupportCodeScan ? View.VISIBLE : View.GONE);
        mNotFoundTv.setText(SrcStringManager.SRC_addDevice_device_scan_code);
        if (getIntent().hasExtra("key_esee_id")) {
            mIdEdt.setText(getIntent().getStringExtra("key_esee_id"));
        }
        String uid = getIntent().getStringExtra("uid_key");
        if (uid != null && DeviceListManager.getDefault() != null) {
            mEditDevice = DeviceListManager.getDefault().findDevice(uid);
        }
        if (mEditDevice != null) {
            mIdEdt.setText(uid);
            mIdEdt.setEnabled(false);
            mOtherTv.setVisibility(View.GONE);
            mNotFoundTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onCompleteClicked() {
        String id = mIdEdt.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            showToast(SrcStringManager.SRC_addDevice_enter_manually);
            return;
        }
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(id);
        mSetupInfo.setDeviceUser(DEVICE_USER);
        mSetupInfo.setDevicePassword(mPwdEdt.getText().toString());
        mSetupInfo.setChannelCount(1);
        mSetupInfo.setType(DeviceSetupType.ID);
        if (mEditDevice != null) {
            mSetupInfo.setlDeviceId(mEditDevice.getInfo().getDevice_id());
            mSetupInfo.setDeviceNick(mEditDevice.getInfo().getNickname());
            mSetupInfo.setDeviceType(mEditDevice.getInfo().getDevicetype());
            mSetupInfo.setChannelCount(mEditDevice.getInfo().getChannel_count());
            // the home list's link to the device would answer for the old password
            mEditDevice.getDevice().disconnect();
        }
        showLoading(false);
        mTaskManager.moveToFirst();
        doNextTask();
    }

    @OnClick(R2.id.other_tv)
    public void onOtherClicked() {
        if (!mIsFinish) {
            Router.build("com.dalvafen.device.activity.server.AddIPDeviceActivity").go(this);
        }
    }

    @OnClick(R2.id.not_found_tv)
    public void onScanClicked() {
        Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").go(this);
    }

    /**
     * Logs how the add by ID ended (1 when the device answered).
     */
    protected void handleUploadLog(int result) {
        LogcatUtil.d("AddIDDeviceActivity", "add " + mSetupInfo.getEseeId() + " result " + result, true);
    }

    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        if (mEditDevice == null) {
            dismissLoading();
            Intent intent = new Intent(this, AddDeviceSuccessActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
            mIsFinish = false;
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken, mSetupInfo.getlDeviceId(),
                null, mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(), null, -1, 0, null,
                false, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final BaseInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIsFinish = false;
                                if (code != null && code == 1) {
                                    backToFirstActivity(true);
                                } else if (!handleError(info)) {
                                    dismissLoading();
                                    showToast(SrcStringManager.SRC_addDevice_add_failure);
                                }
                            }
                        });
                    }
                });
    }
}
