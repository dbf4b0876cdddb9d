/*
 * Shows the screen for a failed device add: it reads the DeviceSetupInfo passed in the intent and
 * shows a title, the error code, a prompt and an icon. The same test-mode preference picks the
 * layout and decides whether the prompt shows the setup info's test string or a message mapped
 * from the error code. In normal mode the code becomes a TaskErrorInfo, whose failed tag and
 * sub-code select the prompt and one of two icons. Retry returns RESULT_OK to the caller and
 * finishes; return and title-back go to the first activity; the hardware back key does nothing.
 * init runs initData before initView because initView reads mSetupInfo.
 */
package com.dalvafen.device.activity.pad;

import android.view.View;
import android.widget.Button;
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

public class AddDeviceFailed4PadActivity extends DeviceTaskActivity {

    /**
     * 默认的失败提示图标，连接或设置类错误时改用 RES_CONNECT_FAILED
     */
    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.error_iv)
    ImageView mErrorIv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.error_tv)
    TextView mErrorTv;
    @BindView(R2.id.error_code_tv)
    TextView mErrorCodeTv;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.return_btn)
    Button mReturnBtn;
    @BindView(R2.id.retry_btn)
    Button mRetryBtn;

    @Override
    protected int getLayoutId() {
        // The preference store is named "test". initView reads the same flag again, so the layout
        // and the prompt mode agree as long as the setting does not change in between.
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "test");
        if (manager.isDeviceSetupTestEnabled()) {
            return R.layout.device_activity_add_device_failed_02;

        } else
            return R.layout.device_activity_add_device_failed;
    }

    /**
     * The base init runs first, so the view fields are expected to be bound before initView uses
     * them.
     */
    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    /**
     * The launching intent must carry a Serializable extra under "INTENT_SETUP_INFO". getExtras()
     * returns null for an intent with no extras, so this screen can't start without it.
     */
    private void initData() {
        //上一页面传递过来的设备设置信息
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_retry);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        mErrorTv.setText(SrcStringManager.SRC_error_code);
        // The code follows the error-code label after a colon. For a code of 5 the two views read
        // as the label followed by ": 5".
        mErrorCodeTv.setText(": " + mSetupInfo.getCode());

        mTitleTv.setText(SrcStringManager.SRC_addDevice_fail);
        mRetryBtn.setText(SrcStringManager.SRC_retry);
        mReturnBtn.setText(SrcStringManager.SRC_interface_return);

        //测试模式下显示测试信息，否则按错误码显示提示
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "test");
        if (manager.isDeviceSetupTestEnabled()) {
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mSetupInfo.getTestStr());
        } else {
            // getPromptAndIconRes always returns {text, icon} as boxed Integers in that order, and
            // the casts unbox them.
            Object[] promptAndIcon = getPromptAndIconRes();
            int textResId = (int) promptAndIcon[0];
            int iconResId = (int) promptAndIcon[1];
            mErrorIv.setImageResource(iconResId);
            // A textResId of 0 means no message was mapped, so the prompt keeps whatever
            // visibility and text the layout gives it.
            if (textResId != 0) {
                mPromptTv.setVisibility(View.VISIBLE);
                mPromptTv.setText(textResId);
            }
        }
    }

    /**
     * Starts with no text (0) and the setup-failed icon, and keeps them when the error info or its
     * tag is null or the tag matches no case. Example: tag CONNECT_DEVICE_2 with connect code
     * CONNECT.AUTH_FAILED gives the password-error text and the connect-failed icon.
     */
    private Object[] getPromptAndIconRes() {
        int textRes = 0;
        int iconRes = RES_SETUP_FAILED;

        TaskErrorInfo errorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
        if (errorInfo != null && errorInfo.getFailedTag() != null) {
            switch (errorInfo.getFailedTag()) {
                // Hotspot and first-generation search failures change only the text and keep the
                // default setup-failed icon.
                case SEARCH_DEVICE_1: //搜索一代设备
                case CONNECT_DEVICE_AP: //连接设备AP热点
                    textRes = SrcStringManager.SRC_addDevice_hotspot_conectionFail;
                    break;

                case CONNECT_DEVICE_1: //连接一代设备
                case CONNECT_DEVICE_2: //连接二代设备
                    iconRes = RES_CONNECT_FAILED;
                    // The connect code is checked for no-network first, then for a wrong password;
                    // any other value is shown as a timeout.
                    if (errorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) { //网络不可用
                        textRes = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else if (errorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) { //密码错误
                        textRes = SrcStringManager.SRC_addDevice_connectionFail_passwordError;
                    } else {        //其它按超时处理
                        textRes = SrcStringManager.SRC_addDevice_connectionFail_timeOut;
                    }
                    break;

                case GET_DEVICE_SETUP_INFO: //获取设备设置信息
                case SET_TIMEZONE_FOR_DEVICE: //设置设备时区
                    iconRes = RES_CONNECT_FAILED;
                    // These steps read the Vcon code rather than the connect code, and only
                    // VCON.AUTH_FAILED gets the password message.
                    if (errorInfo.getVconCode() == TaskStateHelper.VCON.AUTH_FAILED) { //密码错误
                        textRes = SrcStringManager.SRC_addDevice_settingFail_passwordError;
                    } else {        //其它按超时处理
                        textRes = SrcStringManager.SRC_addDevice_settingFail_timeOut;
                    }
                    break;

                // A server search failure keeps the default icon and tells no-network apart from a
                // device that is offline or not found.
                case SEARCH_DEVICE_ON_SERVER: //在服务器上搜索设备
                    if (errorInfo.getSearchCode() == TaskStateHelper.COMMON.NO_NETWORK) { //网络不可用
                        textRes = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else { //设备不在线/查找不到
                        textRes = SrcStringManager.SRC_addDevice_unsearchable;
                    }
                    break;

                case CONNECT_BLUETOOTH: //连接蓝牙
                case SEND_WIFI_INFO_TO_DEVICE_BY_BT: //通过蓝牙发送WiFi网络信息给设备
                    iconRes = RES_CONNECT_FAILED;
                    // Bluetooth failures also read the Vcon code, here compared with BLUETOOTH
                    // constants. An interrupt and a send failure share one message, and an
                    // unrecognised code falls back to the generic connection failure.
                    if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.INTERRUPT
                            || errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.SEND_FAILED) {
                        textRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_disconneted;
                    } else if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.NO_RESPONSE) {
                        textRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_noResponse;
                    } else if (errorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.RECEIVE_ERROR) {
                        textRes = SrcStringManager.SRC_addDevice_bluetooth_data_failed;
                    } else {
                        textRes = SrcStringManager.SRC_addDevice_bluetooth_connnectionFail;
                    }
                    break;
            }
        }

        // Both ints are autoboxed to Integer, and initView unboxes them by index: text first, then
        // icon.
        return new Object[]{textRes, iconRes};
    }

    @Override
    protected boolean onBackClicked() {
        // Title-back takes the same exit as the return button.
        backToFirstActivity(true);
        return true;
    }

    @OnClick(R2.id.retry_btn)
    public void onRetryClicked() {
        //通知上一页面重试
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R2.id.return_btn)
    public void onReturnClicked() {
        //返回初始页面
        backToFirstActivity(true);
    }

    /**
     * With an empty body the system back key does nothing, so the screen can only be left through
     * retry, return or title-back.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

}
