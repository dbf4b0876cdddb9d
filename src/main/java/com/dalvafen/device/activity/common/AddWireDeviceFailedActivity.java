/*
 * Shows why a device setup failed: a title, the raw error code, and either a debug string or an
 * icon with a localized hint. The setup info comes in the "INTENT_SETUP_INFO" extra. Its code is
 * converted into a TaskErrorInfo, and getPromptAndIconRes maps the failed step and its sub-code to
 * a hint and an icon. A stored test switch chooses both the layout and whether the raw test string
 * replaces the hint. Retry finishes with RESULT_OK, while both back paths leave through
 * backToFirstActivity.
 */
package com.dalvafen.device.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 有线添加，设备失败时展示
 */
public class AddWireDeviceFailedActivity extends DeviceTaskActivity {
    /**
     * The default icon, kept for steps that were not about reaching the device; 187 is used when
     * connecting to the device failed.
     */
    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    //图片
    @BindView(R2.id.error_iv)
    ImageView mErrorIv;
    //提示
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    //错误信息
    @BindView(R2.id.error_tv)
    TextView mErrorTv;
    //错误码
    @BindView(R2.id.error_code_tv)
    TextView mErrorCodeTv;


    @Override
    protected int getLayoutId() {
        // initView reads the same "test" preference again, so the debug layout always comes with
        // the debug text path.
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "test");
        if (manager.isDeviceSetupTestEnabled()) {
            //开启调试模式，使用view2
            return R.layout.device_activity_add_device_failed_02;
        } else {
            return R.layout.device_activity_add_device_failed;
        }
    }

    @Override
    protected void init() {
        super.init();
        initData();
        initView();

    }

    private void initData() {
        // getExtras() is expected to be non-null: the screen must be started with the setup info,
        // because initView reads its code right away.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        //标题
        mCommonTitleTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
        //重试
        mCommonTitleRightTv.setText(SrcStringManager.SRC_retry);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        //错误信息
        mErrorTv.setText(SrcStringManager.SRC_error_code);
        //错误码
        mErrorCodeTv.setText(": " + mSetupInfo.getCode());
        //调试模式下展示错误信息
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "test");
        if (manager.isDeviceSetupTestEnabled()) {
            //直接展示提示语
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mSetupInfo.getTestStr());
        } else {
            // The array holds boxed ints, which these casts unbox: index 0 is the text id and
            // index 1 the icon id.
            Object[] promptAndIcon = getPromptAndIconRes();
            int promptRes = (int) promptAndIcon[0];
            int iconRes = (int) promptAndIcon[1];

            //图片
            mErrorIv.setImageResource(iconRes);
            //提示
            if (promptRes != 0) {
                mPromptTv.setVisibility(View.VISIBLE);
                mPromptTv.setText(promptRes);
            }
        }
    }

    /**
     * 返回数组，第一个值为展示的文案id；第二个值为icon id
     */
    private Object[] getPromptAndIconRes() {
        int iconRes = RES_SETUP_FAILED;
        int promptRes = 0;
        // If the conversion returns null or has no step code, the switch is skipped and the result
        // is {0, RES_SETUP_FAILED}.
        TaskErrorInfo errorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
        if (errorInfo != null && errorInfo.getFailedTag() != null) {
            switch (errorInfo.getFailedTag()) {
                // Example: a failure in CONNECT_DEVICE_1 with connect code NO_NETWORK gives the
                // connect-failed icon and the no-network text. Any connect code other than
                // no-network or auth failure falls through to the timeout text.
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:
                    iconRes = RES_CONNECT_FAILED;
                    if (errorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        //无网络
                        promptRes = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else if (errorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                        promptRes = SrcStringManager.SRC_addDevice_connectionFail_passwordError;
                    } else {
                        promptRes = SrcStringManager.SRC_addDevice_connectionFail_timeOut;
                    }
                    break;
                case GET_DEVICE_SETUP_INFO:
                case SET_TIMEZONE_FOR_DEVICE: {
                    //连接失败
                    iconRes = RES_CONNECT_FAILED;
                    // These steps check the vcon sub-code: auth failure means a wrong password,
                    // and every other value is reported as a timeout.
                    if (errorInfo.getVconCode() == TaskStateHelper.VCON.AUTH_FAILED) {
                        //密码错误
                        promptRes = SrcStringManager.SRC_addDevice_settingFail_passwordError;
                    } else {
                        //超时
                        promptRes = SrcStringManager.SRC_addDevice_settingFail_timeOut;
                    }
                }
                break;
                case CONNECT_BLUETOOTH:
                case SEND_WIFI_INFO_TO_DEVICE_BY_BT: {
                    iconRes = RES_CONNECT_FAILED;
                    // Interrupt and send failure share the "disconnected" text. No response means
                    // a timeout, and a receive error means bad data. Any other Bluetooth code is
                    // reported as a plain connection failure.
                    if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.INTERRUPT
                            || errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.SEND_FAILED) {
                        //断开
                        promptRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_disconneted;
                    } else if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.NO_RESPONSE) {
                        //超时
                        promptRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_noResponse;
                    } else if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.RECEIVE_ERROR) {
                        promptRes = SrcStringManager.SRC_addDevice_bluetooth_data_failed;
                    } else {
                        //连接失败
                        promptRes = SrcStringManager.SRC_addDevice_bluetooth_connnectionFail;
                    }
                }
                break;
                case SEARCH_DEVICE_1:
                // Hotspot search and connection failures keep the default icon and change only the
                // text.
                case CONNECT_DEVICE_AP:
                    promptRes = SrcStringManager.SRC_addDevice_hotspot_conectionFail;
                    break;
                case SEARCH_DEVICE_ON_SERVER:
                    // A server search without network gets the no-network text; every other search
                    // code means the device was not found.
                    if (errorInfo.getSearchCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        //无网络
                        promptRes = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else {
                        promptRes = SrcStringManager.SRC_addDevice_unsearchable;
                    }
                    break;
                // Unlisted steps return the default icon and no text.
                default:
                    break;
            }
        }
        return new Object[]{promptRes, iconRes};
    }

    @Override
    public void onBackPressed() {
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        // The title back button leaves the same way as the system back key.
        backToFirstActivity(true);
        return true;
    }

    /**
     * 重试
     */
    @OnClick(R2.id.common_title_right_fl)
    public void onRetryClicked() {
        // RESULT_OK without data is the signal to the launching screen that the user wants to
        // retry.
        setResult(RESULT_OK);
        finish();
    }
}
