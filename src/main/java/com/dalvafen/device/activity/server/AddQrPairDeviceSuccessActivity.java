/*
 * Finishes adding a device that was just paired by QR code: the user picks a nickname, may set a
 * device password, and then adds the device. initData reads the setup info and mode from the
 * intent, builds the connect task and a temporary device. initView then may run the connect task.
 * Results come back through onTaskChanged, onTaskError and onTaskTimeout, which show the password
 * layout, the password dialog or the reset tip. The add button checks the password, may change it
 * on the device through an option session, and then adds the device either through the device
 * controller or through the base class task chain. mSetupInfo, mPwdErrCount, mResetDevice and
 * mIsFinish are shared across these callbacks.
 */
package com.dalvafen.device.activity.server;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.widget.FlowLayout;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * The password dialog reports its confirm button through OnClickConfirm, which retries the
 * connection with the entered password.
 */
@Route("com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity")
public class AddQrPairDeviceSuccessActivity extends Add2ServerActivity implements DevicePwdDialog.OnClickBtnListener {

    private static final String TAG = "AddQrPairDeviceSuccessActivity";

    /**
     * initData casts this extra to DeviceSetupInfo and uses it at once, so the extra must be
     * present.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * Read in initData with a default of false.
     */
    public static final String BUNDLE_LOCAL_MODE = "bundle_local_mode";

    @BindView(R2.id.va_device_add_success)
    TextView mAddToListTv;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout mCommonTitleBackFl;
    @BindView(R2.id.example_nick_tv)
    TextView mExampleNickTv;
    @BindView(R2.id.nick_edt)
    EditText mNickEdt;
    @BindView(R2.id.pwd_edt)
    EditText mPwdEdt;
    @BindView(R2.id.pwd_layout)
    LinearLayout mPwdLayout;
    @BindView(R2.id.pwd_tip_tv)
    TextView mPwdTipTv;
    @BindView(R2.id.result_tv)
    TextView mResultTv;
    @BindView(R2.id.setting_nick_tv)
    TextView mSettingNickTv;
    @BindView(R2.id.setting_pwd_tv)
    TextView mSettingPwdTv;
    @BindView(R2.id.usual_nick_fl)
    FlowLayout mUsualNickFl;

    /**
     * Text resources for the quick-pick nickname chips that initView builds; tapping a chip copies
     * its text into the nickname field.
     */
    private final static int[] COMMON_NICK_LIST = new int[]{
            SrcStringManager.SRC_addDevice_nameExample_parlor,
            SrcStringManager.SRC_addDevice_nameExample_masterBedRoom,
            SrcStringManager.SRC_addDevice_nameExample_study,
            SrcStringManager.SRC_addDevice_nameExample_office,
            SrcStringManager.SRC_adddevice_the_store
    };
    /**
     * Timeout in milliseconds handed to the connect task; onTaskTimeout gives up on that task only
     * once 15000 ms (three times this value) have passed.
     */
    private final static int CONNECT_TIMEOUT = 5000;

    /**
     * When true, the password layout starts hidden, the connection starts at once, and execAddTask
     * tries addLocalDevice first.
     */
    private boolean mLocalMode;
    /**
     * Created in initData, restarted by execConnectDeviceTask, and released in onDestroy.
     */
    private BaseTask mConnectTask;
    private DevicePwdDialog mPwdDialog;
    private CommonTipDialog mTipDialog;
    /**
     * Set by turnToResetDevice and cleared by every execConnectDeviceTask; while it is set, the
     * add button reopens the password or tip dialog instead of adding.
     */
    private boolean mResetDevice;
    /**
     * Counts ERROR_AUTH_FAILED results and is never reset here; at 2 the reset tip replaces the
     * password dialog, and above 0 a later successful connection leaves the password layout as it
     * is.
     */
    private int mPwdErrCount;
    /**
     * Temporary device built from the setup info in initData; modifyPwd needs it and does nothing
     * once onDestroy clears it.
     */
    private DeviceWrapper mDeviceWrapper;
    /**
     * Dialog for the result codes 3001 and 3303 handled in handleError.
     */
    private CommonTipDialog mErrDialog;

    /**
     * Compared with String.length, so it counts characters: a 21-character password is rejected.
     */
    private static final int MAX_PASSWORD_LENGTH = 20;
    /**
     * Passed to LimitStringTool.limitByteCount, so the nickname is limited by bytes rather than
     * characters.
     */
    private static final int LIMIT_NAME_LENGTH = 25;
    /**
     * Passed to the connect task through setAuthFailedCount.
     */
    private static final int CONNECT_RETRY_COUNT = 2;

    /**
     * Created in initData with the no-argument constructor, so it posts to the looper of that
     * thread; modifyPwd sends session results through it.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_qr_pair_success;
    }

    @Override
    protected void init() {
        // initData must run before initView, because initView reads mLocalMode and mSetupInfo and
        // may start the task that initData creates. initODM sets the static password policy that
        // setPwdLayout, onAddClicked and checkPwdFormat read.
        super.init();

        initTask(DeviceSetupType.ID);
        initData();
        initODM();
        initView();
    }

    /**
     * Maps the configured value to a PasswordSetupType by its ordinal, so 2 picks values()[2]. A
     * value out of range, or any exception, leaves the static policy unchanged. The field is
     * static, so the choice applies to every instance.
     */
    private void initODM() {
        try {
            int passwordType = JAODMManager.mJAODMManager.getJaAddDeviceKinds().getPasswordConfigWay();
            if (passwordType >= 0 && passwordType < PasswordSetupType.values().length) {
                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordType];
            }
        } catch (Exception e) {

        }
    }

    private void initView() {
        // The title back button is hidden and onKeyDown consumes the back key, so the screen is
        // left only through the add flow or the dialogs.
        mCommonTitleBackFl.setVisibility(View.GONE);
        mSettingNickTv.setText(SrcStringManager.SRC_adddevice_set_name);
        mSettingPwdTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
        mPwdEdt.setHint(SrcStringManager.SRC_addDevice_enter_password);
        mPwdTipTv.setText(SrcStringManager.SRC_adddevice_device_password_can_be_empty);
        mAddToListTv.setText(SrcStringManager.SRC_adddevice_add_to_device_list);

        // In local mode the connection starts at once. A successful connection calls setPwdLayout,
        // which may make the password layout visible again.
        if (mLocalMode) {
            mPwdLayout.setVisibility(View.GONE);
            setBaseTitle(getSourceString(SrcStringManager.SRC_addevice_hotspot_connect_success));
            mResultTv.setText(SrcStringManager.SRC_addevice_device_hotspot_connect_success);

            execConnectDeviceTask();

        } else {
            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_network_configure_success));
            mResultTv.setText(SrcStringManager.SRC_adddevice_network_configure_success);
            // A password that is already set hides the layout and skips the connection. Without
            // one the connection runs, and its result decides what setPwdLayout shows.
            if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                mPwdLayout.setVisibility(View.GONE);
            } else {
                execConnectDeviceTask();
            }
        }

        mNickEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-null result holds the shortened text and the caret position. setText fires
                // this watcher again with the shortened text.
                LimitStringTool.LimitString limited = LimitStringTool.limitByteCount(s.toString(),
                        start, before, count,
                        LIMIT_NAME_LENGTH);
                if (limited != null) {
                    mNickEdt.setText(limited.toString());
                    mNickEdt.setSelection(limited.getSelectPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // execAddTask falls back to this hint when the field is empty, and onDefaultNickSet keeps
        // it current.
        mNickEdt.setHint(DeviceSetupInfo.defaultNick);

        // Each chip copies the example view's style. getTextSize returns pixels while
        // setTextSize(float) takes sp, hence the px2sp conversion. All chips share the same
        // LayoutParams object.
        float textSize = DisplayUtil.px2sp(this, mExampleNickTv.getTextSize());
        int textColor = mExampleNickTv.getCurrentTextColor();
        int padding = mExampleNickTv.getPaddingTop();
        int paddingHor = mExampleNickTv.getPaddingStart();
        ViewGroup.LayoutParams params = mExampleNickTv.getLayoutParams();

        for (int nickRes : COMMON_NICK_LIST) {
            TextView textView = new TextView(this);
            textView.setText(nickRes);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
            textView.setLayoutParams(params);
            textView.setPadding(paddingHor, padding, paddingHor, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String nickStr = ((TextView) v).getText().toString();
                    if (!TextUtils.isEmpty(nickStr)) {
                        mNickEdt.setText(nickStr);
                        mNickEdt.setSelection(nickStr.length());
                    }
                }
            });

            mUsualNickFl.addView(textView);
        }

        // Waits for the first layout pass with a non-zero width, removes itself so it runs only
        // once, and then sets the flow layout's height to the wrap-content height it reports.
        mUsualNickFl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mUsualNickFl.getMeasuredWidth() > 0) {
                    mUsualNickFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int maxHeight = mUsualNickFl.getMaxHeightOfWrapContent();
                    ViewGroup.LayoutParams params = mUsualNickFl.getLayoutParams();
                    if (null != params) {
                        params.height = maxHeight;
                        mUsualNickFl.setLayoutParams(params);
                    }
                }
            }
        });
    }

    /**
     * Registers this activity as the connect task's callback, so its results reach onTaskChanged,
     * onTaskError and onTaskTimeout. The task uses tag CONNECT_DEVICE_2, a 5000 ms timeout and an
     * auth-failure count of 2.
     */
    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        mLocalMode = getIntent().getBooleanExtra(BUNDLE_LOCAL_MODE, false);

        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(CONNECT_RETRY_COUNT);
        mConnectTask.setCallback(this);

        // Clearing the nick first lets genDefaultNick produce a fresh default for this device.
        mSetupInfo.setDeviceNick("");
        genDefaultNick(mSetupInfo);
        mHandler = new Handler();

        // The DeviceInfo copies the password as it is now, before any change made by the add flow.
        DeviceInfo pairDeviceInfo = genDeviceInfo();
        // DeviceListManager is initialized on demand so that createTemporaryDevice has an instance
        // to call.
        if (null == DeviceListManager.getDefault()) {
            DeviceListManager.initialize(this);
        }
        mDeviceWrapper = DeviceListManager.getDefault().createTemporaryDevice(pairDeviceInfo);
    }

    @OnClick(R2.id.va_device_add_success)
    public void onAddClicked() {
        // With the reset flag set, the second auth failure shows the reset tip again and any other
        // count reopens the password dialog.
        if (mResetDevice) {
            if (mPwdErrCount == 2) {
                showErrorTipDialog();
            } else {
                showPwdDialog();
            }
        } else {
            // Clears the base class finish flag, because execAddTask only starts the task chain
            // while it is false.
            mIsFinish = false;
            // With the layout visible and the password valid, a non-empty password goes through
            // modifyPwd and an empty one is added as is. If the check fails, a toast is shown and
            // nothing else happens.
            if (mPwdLayout.getVisibility() == View.VISIBLE) {
                String pwd = mPwdEdt.getText().toString();
                if (checkPwdFormat(pwd)) {
                    if (!TextUtils.isEmpty(pwd)) {
                        modifyPwd(pwd);
                    } else {
                        execAddTask();
                    }
                }
            } else {
                // With the layout hidden, a device that has no password under the FORCE_RANDOM
                // policy gets a random password built from its ESee id before it is added.
                if (TextUtils.isEmpty(mSetupInfo.getDevicePassword())
                        && DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
                    modifyPwd(DeviceTool.getRandomPassword(mSetupInfo.getEseeId()));
                } else {
                    execAddTask();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Showing dialogs are dismissed before they are dropped, because a dialog still shown when
        // its activity is destroyed leaks its window.
        super.onDestroy();
        if (null != mConnectTask) {
            mConnectTask.release();
            mConnectTask = null;
        }
        if (null != mPwdDialog) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (null != mTipDialog) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }

        if (null != mErrDialog) {
            if (mErrDialog.isShowing()) {
                mErrDialog.dismiss();
            }
            mErrDialog = null;
        }
        mDeviceWrapper = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user from leaving the add flow halfway.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDefaultNickSet(String oldDefNick, String newDefNick) {
        super.onDefaultNickSet(oldDefNick, newDefNick);
        // Keeps the hint, which execAddTask uses as the fallback nickname, equal to the default
        // computed by the base class.
        mNickEdt.setHint(newDefNick);
    }

    private void execConnectDeviceTask() {
        // A run that is still going is stopped before the task runs again; mIsFinish is cleared in
        // that case.
        if (null != mConnectTask) {
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
                mIsFinish = false;
            }
            showLoading(false);
            mConnectTask.exec(0L, mSetupInfo, mLocalMode, true);
        }
        // Any new connection attempt ends the reset state, so the add button goes back to its
        // normal path.
        mResetDevice = false;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // These steps of the base task chain are marked skip, so the chain that execAddTask starts
        // through doFirstTask runs without them. Any other tag keeps the base class parameters.
        switch (tag) {
            case CHECK_ID_FORMAT:
            case GET_DEVICE_LIST:
            case GET_PRIVATE_INFO:
            case REMOVE_SHARE_DEVICE:
            case ADD_TO_SERVER:
                param.skip = true;  //默认跳过不执行
                break;
            default:
                super.getTaskParam(tag, param);
                break;
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean doNext) {
        switch (tag) {
            // A successful connection applies the password policy to the layout only while no auth
            // failure has happened yet.
            case CONNECT_DEVICE_2:
                dismissLoading();
                if (mPwdErrCount == 0) {
                    setPwdLayout();
                }
                break;

            default:
                super.onTaskChanged(tag, data, doNext);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case CONNECT_DEVICE_2:
                dismissLoading();
                // For CONNECT_DEVICE_2 the data is unboxed as an int result code. Codes other than
                // ERROR_AUTH_FAILED only close the loading view.
                int result = (int) data;
                switch (result) {
                    // 设备密码错误
                    case TaskConnectDevice.ERROR_AUTH_FAILED:
                        // For example, the first wrong password gives a count of 1 and shows the
                        // password dialog; a second wrong entry gives 2 and shows the reset tip.
                        mPwdErrCount++;
                        if (mPwdErrCount == 2) {
                            showErrorTipDialog();
                        } else {
                            showPwdDialog();
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                super.onTaskError(tag, data);
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long duration) {
        switch (tag) {
            case CONNECT_DEVICE_2:
                // Returns true only after the loading view is closed, once 15000 ms have passed;
                // earlier calls fall through and return false.
                if (duration >= 3 * 5 * 1000L) {
                    dismissLoading();
                    return true;
                }
                break;
            default:
                return super.onTaskTimeout(tag, extra, duration);
        }
        return false;
    }

    private void setPwdLayout() {
        // NONE and FORCE_RANDOM need no user entry, so the layout is hidden. FORCE_USER_INPUT
        // hides the tip that says the password may be empty, because checkPwdFormat rejects an
        // empty password under that policy.
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.NONE ||
                DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
            mPwdLayout.setVisibility(View.GONE);
        } else {
            if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT) {
                mPwdTipTv.setVisibility(View.GONE);
            }
            mPwdLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showPwdDialog() {
        // The dialog is built and configured once, then reused. Its cancel button is relabeled as
        // "forgot password" and leads to the reset flow, while confirm reaches OnClickConfirm.
        if (null == mPwdDialog) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();

            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);
            mPwdDialog.mCancelBtn.setText(SrcStringManager.SRC_forgot_password);
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCommitBtn.setBackground(getResources().getDrawable(R.drawable.device_selector_button_right_round_bg));

            mPwdDialog.setOnClickBtnListener(this);
            mPwdDialog.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPwdDialog.dismiss();
                    turnToResetDevice();
                }
            });
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    @Override
    public void OnClickConfirm(String user, String pwd) {
        // Only the password is used; the user name from the dialog is ignored. The retry reports
        // back through onTaskChanged or onTaskError.
        if (null != mSetupInfo) {
            mSetupInfo.setDevicePassword(pwd);
            execConnectDeviceTask();
        }
    }

    private void showErrorTipDialog() {
        // Built once and not cancelable, so the user must pick either reset or drop; drop returns
        // through backToFirstActivity(true).
        if (null == mTipDialog) {
            mTipDialog = new CommonTipDialog(AddQrPairDeviceSuccessActivity.this);
            mTipDialog.show();

            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);

            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_password_reset);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_addevice_to_reset);
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mTipDialog.setContentMargins(28, 48, 28, 40);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    turnToResetDevice();
                }

                @Override
                public void cancel(View v) {
                    backToFirstActivity(true);
                }

                @Override
                public void dismiss(boolean confirm) {

                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    private void turnToResetDevice() {
        // Clears the private info before handing the setup info to the reset screen, then finishes
        // this activity.
        mResetDevice = true;
        mSetupInfo.setPrivateInfo(null);
        Router.build("com.dalvafen.device.activity.ResetQrPairDeviceActivity")
                .with("bundle_device_setup_info",
                        mSetupInfo)
                .with("bundle_reset_device", true)
                .go(AddQrPairDeviceSuccessActivity.this);
        AddQrPairDeviceSuccessActivity.this.finish();
    }

    private boolean checkPwdFormat(String pwd) {
        // The checks run in order, and the first one that fails shows its toast and returns false.
        // An empty password passes the first check unless the policy is FORCE_USER_INPUT.
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT) {
            if (TextUtils.isEmpty(pwd)) {
                JAToast.show(this, SrcStringManager.SRC_adddevice_device_password_cannot_be_empty);
                return false;
            }
        }
        if (pwd.length() > MAX_PASSWORD_LENGTH) {
            JAToast.show(AddQrPairDeviceSuccessActivity.this, SrcStringManager.SRC_password_tips_length);
            return false;
        }

        if (RegularUtil.isContainChinese(pwd)) {
            JAToast.show(this, SrcStringManager.SRC_cannot_contain_chinese);
            return false;
        }

        if (RegularUtil.isContainAngle(pwd)) {
            JAToast.show(AddQrPairDeviceSuccessActivity.this, SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        // 包含不支持特殊符号进行过滤
        if (RegularUtil.isContainUnsupportedSpecialChar(pwd)) {
            JAToast.show(AddQrPairDeviceSuccessActivity.this, SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        if (!RegularUtil.isDevPwdMatchCorrect(pwd)) {
            JAToast.show(AddQrPairDeviceSuccessActivity.this, SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        //不支持URL编码的密码不允许创建/修改
        if (!RegularUtil.isURLEncodeSupport(pwd)) {
            JAToast.show(AddQrPairDeviceSuccessActivity.this,
                    SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }
        return true;
    }

    private void modifyPwd(String pwd) {
        // Without the temporary device no session can be opened, so the add button does nothing.
        if (null == mDeviceWrapper) {
            return;
        }
        // The current password is kept so that the callback can restore it if the change fails.
        final String oldPwd = mSetupInfo.getDevicePassword();
        showLoading(false);
        // The option session is given a 15000 ms timeout.
        mDeviceWrapper.getDevice()
                .getOptions(0)
                .newSetSession()
                .modifyPassword(mSetupInfo.getDeviceUser(), pwd)
                .closeAfterFinish()
                .setTimeout(15000)
                .usePassword()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int code, final int messageId, final int channel) {
                        // The session may answer on another thread, so the result is posted to
                        // mHandler before it touches UI or setup state.
                        if (null != mHandler) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-zero code counts as a failure; the device is still
                                    // added afterwards.
                                    if (code != 0) {
                                        mSetupInfo.setDevicePassword(oldPwd);
                                        JAToast.show(AddQrPairDeviceSuccessActivity.this,
                                                SrcStringManager.SRC_password_change_failure);
                                    }
                                    execAddTask();
                                }
                            });
                        }
                    }
                })
                .commit();

        // This runs right after commit(), before the session callback fires. The new password is
        // stored first, and the callback restores the previous password if the change fails. execAddTask
        // then runs either way, so the device is added with whichever password survived.
        mSetupInfo.setDevicePassword(pwd);
    }

    private void execAddTask() {
        // An empty nickname field falls back to the hint, which holds the default nick.
        String nick = mNickEdt.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            nick = mNickEdt.getHint().toString();
        }
        mSetupInfo.setDeviceNick(nick);

        // In local mode addLocalDevice returns true when it has sent the add request itself, and
        // then the base task chain is not started.
        if (mLocalMode) {
            if (addLocalDevice()) {
                return;
            }
        }
        if (!mIsFinish) {
            // Sets the base class flags that the chain reads, and the chain runs with the steps
            // that getTaskParam marks as skipped.
            mEditMode = true;
            mAddAndEditMode = true;
            showLoading(false);
            doFirstTask();
        }
    }

    @Override
    protected boolean handleError(int resultCode, BaseInfo baseInfo) {
        boolean handle = true;
        switch (resultCode) {
            // Result codes 3001 and 3303 upload a log, close the loading view and show the error
            // dialog that only lets the user leave. Any other code goes to the base class.
            case 3001:
            case 3303:
                handle = true;
                handleUploadLog(resultCode);
                dismissLoading();
                showErrDialog();
                break;

            default:
                handle = super.handleError(resultCode, baseInfo);
                break;
        }
        return handle;
    }

    /**
     * Left empty so that the base class success toast is not shown on this screen.
     */
    @Override
    protected void showSuccessToast() {
    }

    private void showErrDialog() {
        // Built once and not cancelable, with a single button that returns through
        // backToFirstActivity(true).
        if (null == mErrDialog) {
            mErrDialog = new CommonTipDialog(AddQrPairDeviceSuccessActivity.this);
            mErrDialog.show();

            mErrDialog.setCanceledOnTouchOutside(false);
            mErrDialog.setCancelable(false);
            mErrDialog.hideCancelBtn();
            mErrDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mErrDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mErrDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_Isolation_equipment);
            mErrDialog.setContentMargins(10, 44,
                    10, 28);
            mErrDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    backToFirstActivity(true);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean confirm) {

                }
            });
        }
        if (!mErrDialog.isShowing()) {
            mErrDialog.show();
        }
    }

    @Override
    protected void onIPCWifiConnected() {
        super.onIPCWifiConnected();
        // Runs the no-argument handleError after the base class handling, which also closes the
        // loading view.
        handleError();
    }

    @Override
    protected void handleError() {
        super.handleError();
        dismissLoading();
    }

    private boolean addLocalDevice() {
        // The add request goes through the device controller only when the API is not in local
        // mode; in that case it returns true, and otherwise the caller uses the task chain.
        boolean isLocalMode = OpenAPIManager.getInstance().isLocalMode();
        if (!isLocalMode) {
            showLoading(false);
            BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
            controller.addDeviceWithType(mAccessToken,
                    mSetupInfo.getEseeId(), null,
                    mSetupInfo.getDeviceUser(),
                    mSetupInfo.getDevicePassword(),
                    mSetupInfo.getDeviceNick(),
                    mSetupInfo.getDeviceType(),
                    mSetupInfo.getChannelCount(),
                    mSetupInfo.getDetail(),
                    mSetupInfo.getSerialId(),
                    0, null, true, UserCache.getInstance().getUserName(), BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer code, BaseInfo baseInfo, IOException e) {

                            // A result of 1 finishes the flow through onTaskFinish. Any other
                            // result closes the loading view and, unless the activity is
                            // destroyed, shows the failure toast on the UI thread.
                            if (code == 1) {
                                onTaskFinish();
                            } else {
                                dismissLoading();
                                if (!isDestroyed()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JAToast.show(AddQrPairDeviceSuccessActivity.this,
                                                    SrcStringManager.SRC_addDevice_add_failure);
                                        }
                                    });
                                }
                            }
                        }
                    });
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean shouldCheckCloudPromotion() {
        // The cloud promotion check is made only when the API is not in local mode.
        return !OpenAPIManager.getInstance().isLocalMode();
    }

    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        // The system is set to "TUTK" only when a TUTK id is present, and to an empty string
        // otherwise.
        String system = TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "" : "TUTK";
        deviceInfo.setSystem(system);
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());

        long currentTime = System.currentTimeMillis();
        // The verify value comes from the current time, the device user and the device password.
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(currentTime, deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());

        return deviceInfo;
    }
}
