/*
 * Shows the second version of the add-device failure screen, setting an icon, an error line, a
 * detail line and two buttons. The content comes either from a string list passed by the caller or
 * from the failed step decoded from the DeviceSetupInfo. getPromptView sets mHasExtra and the
 * reset button's label, and onResetClicked later reads both to choose between reopening the
 * scanner, signalling a retry, and starting the add guide. DisplayUtil.USE_UNION_ENTRANCE switches
 * several texts and targets toward the scanner and hides the failure-reason link. The help button
 * and the reason link open help entries found by name in the JAHelp list.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 添加设备失败页面
 */
public class AddDeviceFailedV2Activity extends DeviceTaskActivity {

    /**
     * Intent key for an optional string list: element 0 becomes the error line and element 1 the
     * detail line.
     */
    public static final String BUNDLE_EXTRA_DATA = "bundle_extra_data";

    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;      // 连接成功，初始化操作失败

    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;      // 连接失败

    @BindView(R2.id.common_title_back_fl)
    FrameLayout mBackFl;
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    @BindView(R2.id.error_iv)
    ImageView mErrorIv;                      // 错误图标
    @BindView(R2.id.error_tv)
    TextView mErrorTv;
    @BindView(R2.id.error_code_tv)
    TextView mErrorCodeTv;

    @BindView(R2.id.promp_fail_tv)
    TextView mPropFailYTv;
    @BindView(R2.id.reset_btn)
    Button mRestBtn;
    @BindView(R2.id.help_btn)
    Button mHelpBtn;

    /**
     * Set only when the string-list extra is present; it makes the reset button reopen the scanner
     * whatever its label says.
     */
    private boolean mHasExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_device_failed_v2;
    }

    @Override
    protected void init() {
        super.init();

        initData();
        initView();
    }

    private void initData() {
        // Runs on every launch, so the intent always needs extras; a missing INTENT_SETUP_INFO
        // leaves mSetupInfo null, and getPromptView reads it only when no string list was passed.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();

        // The back area is hidden, so the system back key is the only way back.
        mBackFl.setVisibility(View.GONE);

        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_connect_result);

        mPropFailYTv.setText(SrcStringManager.SRC_adddevice_connect_fail_reason);

        getPromptView();
        // INVISIBLE keeps the link's space in the layout, so the rest of the screen does not
        // shift.
        if (DisplayUtil.USE_UNION_ENTRANCE){
            // 统一入口时隐藏
            mPropFailYTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取对应提示
     */
    private void getPromptView() {
        Intent intent = getIntent();
        ArrayList<String> extraData = intent.getStringArrayListExtra(BUNDLE_EXTRA_DATA);
        // An empty list counts as no list, and control goes on to decode the setup code.
        if (extraData != null && !extraData.isEmpty()){

            mHasExtra = true;

            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
            // 从扫码界面进入
            if (extraData.size() > 0){
                mErrorTv.setText(extraData.get(0));
            }
            // A one-element list sets only the error line and leaves the detail line as the layout
            // has it.
            if (extraData.size() > 1){
                mErrorCodeTv.setText(extraData.get(1));
            }

            mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);

            mHelpBtn.setVisibility(View.GONE);

            // Returns before the setup code is read, so this path does not need mSetupInfo.
            return;
        }

        TaskErrorInfo errorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());

        // When the code maps to no step, nothing is changed and the views keep their layout
        // contents.
        if (errorInfo != null && errorInfo.getFailedTag() != null) {
            DeviceSetupTag errTag = errorInfo.getFailedTag();

            switch (errTag) {
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:
                    // No break follows this block, so with the union entrance on, these steps fall
                    // through into default and get the generic message below.
                    if (!DisplayUtil.USE_UNION_ENTRANCE){
                        if (errorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                            mErrorTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                            mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_other_reason);

                            mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);

                            mHelpBtn.setVisibility(View.VISIBLE);
                            mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                        } else if (errorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                            mErrorTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                            mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_password_fail);

                            mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);

                            mHelpBtn.setVisibility(View.GONE);
                            mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                        } else {
                            mErrorIv.setImageResource(R.mipmap.icon_add_time_out);

                            // isTimeout chooses the button: true offers re-adding, false labels it
                            // as retry, and onResetClicked treats that label as a retry request.
                            if (errorInfo.isTimeout()) {
                                mErrorTv.setText(SrcStringManager.SRC_connection_timeout);
                                mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_reason_2);
                                mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
                                mHelpBtn.setVisibility(View.VISIBLE);
                                mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                            } else {
                                mErrorTv.setText(SrcStringManager.SRC_connection_timeout);
                                mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_reason_1);
                                mRestBtn.setText(SrcStringManager.SRC_retry);
                                mHelpBtn.setVisibility(View.GONE);
                                mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                            }
                        }
                        // Returning skips the generic block after the switch.
                        return;
                    }
                default:
                    break;
            }
            // Reached for every mapped step other than the connection steps, and for those too
            // when the union entrance is on.
            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
            if (DisplayUtil.USE_UNION_ENTRANCE){
                mErrorTv.setText(SrcStringManager.SRC_adddevice_network_configure_fail);
                mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_fail_view_help);
            }else {
                mErrorTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_other_reason);
            }
            mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
            mHelpBtn.setVisibility(View.VISIBLE);
            mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
        }
    }

    @Override
    public void onBackPressed() {
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        backToFirstActivity(true);
        return true;
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onRetryClicked() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R2.id.reset_btn)
    public void onResetClicked() {
        // The action is chosen in order: a screen built from the string list reopens the scanner;
        // otherwise a button labelled retry, which only the non-timeout connection branch sets,
        // returns RESULT_OK; otherwise the union entrance reopens the scanner and the normal path
        // starts the add guide.
        if (mHasExtra){
            // FLAG_ACTIVITY_CLEAR_TOP closes the screens above a scanner that is already in the
            // back stack instead of stacking a new copy on top.
            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
        }else if (mRestBtn.getText().equals(getSourceString(SrcStringManager.SRC_retry))){
            setResult(RESULT_OK);
        }else {
            if (DisplayUtil.USE_UNION_ENTRANCE){
                Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
            }else {
                // 重新添加设备
                startActivity(new Intent(this, AddDeviceGuideV22Activity.class));
            }
        }

        // Every branch ends this screen, so the retry branch behaves the same as onRetryClicked.
        finish();
    }

    @OnClick(R2.id.help_btn)
    public void onHelpClicked() {
        // 进入帮助中心
        JAHelp helpBean = JAODMManager.mJAODMManager.getJaHelp();
        List<JAHelp.HelpsBean> helps = helpBean.getHelps();
        // Opens only the first entry whose name matches; if no entry matches, the click does
        // nothing.
        for (int i = 0, length = helps.size(); i < length; i++) {
            if (helps.get(i).getName().equals("devicelist_Offline_help_view")) {
                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity").with("INTENT_HELP_INFO",
                        helps.get(i)).go(this);
                break;
            }
        }
    }

    @OnClick(R2.id.promp_fail_tv)
    public void onPrompClicked(){
        // 去返回帮助中心
        JAHelp helpBean = JAODMManager.mJAODMManager.getJaHelp();
        List<JAHelp.HelpsBean> helps = helpBean.getHelps();
        for (int i = 0, length = helps.size(); i < length; i++) {
            // Same lookup as onHelpClicked, but for the failure-reason entry.
            if (helps.get(i).getName().equals("adddevice_connect_fail_reason_3")) {
                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity").with("INTENT_HELP_INFO",helps.get(i)).go(this);
                break;
            }
        }
    }
}
