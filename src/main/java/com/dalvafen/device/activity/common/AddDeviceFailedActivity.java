/*
 * Shows the failure screen after an add-device attempt, turning the failed step and its sub-code
 * into an icon and a message. init reads the DeviceSetupInfo from the launching intent into
 * mSetupInfo, then initView fills in the title, the raw error code, and either a test string or the
 * prompt that getPromptAndIconRes picks. The flag in the "test" preferences chooses both the layout
 * and the prompt mode, and it is read separately in each place. Back navigation goes to the first
 * activity, while the title's retry area ends this screen with RESULT_OK so the caller can run the
 * setup again.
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
 * @des 添加设备失败
 */
public class AddDeviceFailedActivity extends DeviceTaskActivity {

    /**
     * Default icon for any failed step that is not a connection step, and also for a code that
     * cannot be mapped at all.
     */
    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;      // 连接成功，初始化操作失败

    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;      // 连接失败

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    @BindView(R2.id.error_iv)
    ImageView mErrorIv;                      // 错误图标
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;                      // 提示信息
    @BindView(R2.id.error_tv)
    TextView mErrorTv;
    @BindView(R2.id.error_code_tv)
    TextView mErrorCodeTv;

    @Override
    protected int getLayoutId() {
        // Test mode swaps in another layout, which must still contain every view id bound for this
        // class, because the binding looks each one up as required.
        if (new SettingSharePreferencesManager(this, "test").isDeviceSetupTestEnabled()) {
            return R.layout.device_activity_add_device_failed_02;       // 测试布局
        }
        return R.layout.device_activity_add_device_failed;
    }

    @Override
    protected void init() {
        super.init();

        // initData must run before initView, since initView reads mSetupInfo for the error code
        // and the prompt.
        initData();
        initView();
    }

    private void initData() {
        // The launching intent must carry extras with a DeviceSetupInfo under "INTENT_SETUP_INFO",
        // because initView calls methods on mSetupInfo without a null check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();

        mCommonTitleTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_retry);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        mErrorTv.setText(SrcStringManager.SRC_error_code);
        // The code follows the label after a leading colon, so a code of 5 shows as ": 5".
        mErrorCodeTv.setText(String.format(": %s", mSetupInfo.getCode()));

        if (new SettingSharePreferencesManager(this, "test").isDeviceSetupTestEnabled()) {
            // 测试模式的错误提示
            mPromptTv.setVisibility(View.VISIBLE);
            // In test mode the icon is left unchanged, so it stays as the test layout sets it.
            mPromptTv.setText(mSetupInfo.getTestStr());
        } else {
            // 普通模式的错误信息
            Object[] result = getPromptAndIconRes();
            // The array holds boxed Integers in a fixed order, text id first and icon id second,
            // and these casts rely on that order.
            int promptRes = (int) result[0];
            int iconRes = (int) result[1];

            mErrorIv.setImageResource(iconRes);
            // A zero text id means no message was mapped, so the prompt view keeps its layout
            // visibility while the icon is still set.
            if (promptRes != 0) {
                mPromptTv.setVisibility(View.VISIBLE);
                mPromptTv.setText(promptRes);
            }
        }
    }

    /**
     * 获取对应提示
     * @return 返回0 表示状态不用处理，返回其他值为提示信息；[0]:提示内容ID； [1]:提示图标ID
     */
    private Object[] getPromptAndIconRes() {
        int iconRes = RES_SETUP_FAILED;
        int promptRes = 0;

        // Maps the stored code back to the failed step and its recorded sub-codes; a null result
        // or a null step leaves the defaults, which are zero text and the setup-failed icon.
        TaskErrorInfo errorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());

        if (errorInfo != null && errorInfo.getFailedTag() != null) {
            DeviceSetupTag errTag = errorInfo.getFailedTag();

            switch (errTag) {
                case SEARCH_DEVICE_1:
                case CONNECT_DEVICE_AP:

                    promptRes = SrcStringManager.SRC_addDevice_hotspot_conectionFail;   // 连接热点失败
                    break;
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:

                    iconRes = RES_CONNECT_FAILED;

                    // A missing network is checked before an authentication failure, and any other
                    // sub-code is reported as a timeout; for example, CONNECT_DEVICE_2 with
                    // AUTH_FAILED gives the connect-failed icon and the wrong-password text.
                    if (errorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        promptRes = SrcStringManager.SRC_addDevice_unavailable_netword; // 网络不可用
                    } else if (errorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                        promptRes = SrcStringManager.SRC_addDevice_connectionFail_passwordError;    // 连接失败，密码错误
                    } else {
                        promptRes = SrcStringManager.SRC_addDevice_connectionFail_timeOut;  // 连接设备超时
                    }
                    break;
                // A failed search on the server keeps the setup-failed icon and only chooses the
                // text.
                case SEARCH_DEVICE_ON_SERVER:

                    if (errorInfo.getSearchCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        promptRes = SrcStringManager.SRC_addDevice_unavailable_netword;     // 网络不可用
                    } else {
                        promptRes = SrcStringManager.SRC_addDevice_unsearchable;            // 未搜索到设备
                    }
                    break;
                case CONNECT_BLUETOOTH:
                case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                    iconRes = RES_CONNECT_FAILED;
                    // Interrupt and send failure share one message; the Bluetooth sub-code comes
                    // from getVconCode, the same getter the setup steps below use.
                    if ((errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.INTERRUPT)
                            || (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.SEND_FAILED)) {

                        promptRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_disconneted;    // 配网时蓝牙断开
                    } else if ((errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.NO_RESPONSE)) {

                        promptRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_noResponse; // 配网时无响应数据

                    } else if ((errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.RECEIVE_ERROR)) {

                        promptRes = SrcStringManager.SRC_addDevice_bluetooth_data_failed; // 设备返回无效数据
                    } else {
                        promptRes = SrcStringManager.SRC_addDevice_bluetooth_connnectionFail;   // 连接蓝牙失败
                    }
                    break;
                case GET_DEVICE_SETUP_INFO:
                case SET_TIMEZONE_FOR_DEVICE:
                    iconRes = RES_CONNECT_FAILED;

                    // Only an authentication failure gets its own text; every other sub-code here
                    // is reported as a timeout.
                    if (errorInfo.getVconCode() == TaskStateHelper.VCON.AUTH_FAILED) {
                        promptRes = SrcStringManager.SRC_addDevice_settingFail_passwordError;   // 设置设备失败，密码错误
                    } else {
                        promptRes = SrcStringManager.SRC_addDevice_settingFail_timeOut;         // 设置设备超时
                    }

                    break;
                // Steps not listed produce no text, so only the default icon is shown.
                default:
                    break;
            }
        }

        return new Object[]{promptRes, iconRes};
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the title back action go to the first activity rather than
        // to the previous screen.
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        backToFirstActivity(true);
        return true;
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onRetryClicked() {
        // RESULT_OK tells the starting activity that the user asked to retry; this screen takes no
        // further action itself.
        setResult(RESULT_OK);
        finish();
    }
}
