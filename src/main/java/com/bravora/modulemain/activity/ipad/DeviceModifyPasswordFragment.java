/*
 * Runs a screen for changing a device's password: three masked fields with eye toggles, a bottom
 * button that validates the input, and a two-stage update. The stages are a set session sent to
 * the device through its Options, then, only if the device returns code 0, a server call that
 * stores the same new password. The host must call initBase after onCreateView and before the
 * button is tapped, because it supplies the device, the dialogs and the labels. The shared flag
 * isModifying marks a change in flight: it blocks repeat taps and, once cleared, makes late server
 * results be ignored. On success the user is routed back to MainActivity. A separate path,
 * modifyIPDevicePwd, rewrites the password inside the account's private-store list instead.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Modifier;

public class DeviceModifyPasswordFragment extends Fragment {

    public static final String TAG = "DeviceModifyPasswordFragment";
    public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";

    /**
     * Upper bound checked against all three fields; a 21-character entry is rejected, while no
     * lower bound is checked here.
     */
    public static final int MAX_PASSWORD_LENGTH = 20;

    /**
     * SHOW_IMG marks a field whose text is visible and HIDE_IMG marks a masked one; handleClickEye
     * keeps the icon in step with the field's transformation.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show;
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden;

    private SettingCallInfo settingCallInfo;
    public static final String BUNDLE_REMOTE_VERIFY = "bundle_remote_verify";

    protected View mRootView;
    TextView mTitle;

    TextView mModifyTv;

    LinearLayout mAlertLl;
    TextView mOldPwdTv;
    TextView mNewPwdTv;
    TextView mConfirmPwdTv;

    ImageView mOldPwdIv;
    ImageView mNewPwdIv;
    ImageView mConfirmPwdIv;

    EditText mOldPwdEt;
    EditText mNewPwdEt;
    EditText mConfirmPwdEt;

    /**
     * True from the moment the device session starts until its failure callback or the server
     * result clears it; while true the bottom button returns at once.
     */
    private boolean isModifying;
    /**
     * When it is non-null with non-empty hint content, a back press treats the page as mid-change
     * and also sets isModifying.
     */
    private SettingItemInfo mPwdInfo;
    /**
     * Text of the confirm field captured on each valid tap; the checks force it to equal the new
     * password, and it is what the device session and the server call both receive.
     */
    private String mPwdStr;

    /**
     * Created in initView, so a tap on the bottom button before initBase has run would find it
     * null.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Built lazily by showTipDialog and then reused for every later back press.
     */
    private AlertDialog mSettingsDialog;

    // 设备信息
    private DeviceWrapper mDeviceWrapper;
    /**
     * Taken from the wrapped device in initBase; it opens the set session that changes the
     * password on the device itself.
     */
    private Options mDeviceOption;

    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // Inflating with a null parent means the layout root's XML layout params are not resolved
        // against the container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_setting_device_mod_pwd, null);
        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mModifyTv = mRootView.findViewById(R.id.bottom_tv);
        mModifyTv.setText(SrcStringManager.SRC_completion);
        mModifyTv.setOnClickListener(bottomClick);
        mRootView.findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        mAlertLl = mRootView.findViewById(R.id.alert_ll);
        mOldPwdTv = mRootView.findViewById(R.id.old_pwd_tv);
        mNewPwdTv = mRootView.findViewById(R.id.new_pwd_tv);
        mConfirmPwdTv = mRootView.findViewById(R.id.confirm_pwd_tv);
        mOldPwdIv = mRootView.findViewById(R.id.old_pwd_show_iv);
        mNewPwdIv = mRootView.findViewById(R.id.new_pwd_show_iv);
        mConfirmPwdIv = mRootView.findViewById(R.id.confirm_pwd_show_iv);
        mOldPwdEt = mRootView.findViewById(R.id.old_pwd_et);
        mNewPwdEt = mRootView.findViewById(R.id.new_pwd_et);
        mConfirmPwdEt = mRootView.findViewById(R.id.confirm_pwd_et);
        mOldPwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickEye(mOldPwdEt, mOldPwdIv);
            }
        });
        mNewPwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickEye(mNewPwdEt, mNewPwdIv);
            }
        });
        mConfirmPwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClickEye(mConfirmPwdEt, mConfirmPwdIv);
            }
        });
        // All three fields start masked with the hidden icon; initView repeats this, so fields are
        // masked again whenever initBase runs.
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);
        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        return mRootView;
    }

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    /**
     * Precondition: onCreateView has already bound the views, and deviceWrapper and its device are
     * non-null. initView must run before initData because initData overwrites the title that
     * initView sets.
     */
    public void initBase(DeviceWrapper deviceWrapper) {
        mDeviceWrapper = deviceWrapper;
        mDeviceOption = mDeviceWrapper.getDevice().getOptions();
        initView();
        initData();
    }

    private void initData() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_userInfo_change_password));
    }

    private void initView() {
        mOldPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_original));
        mNewPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_new));
        mConfirmPwdTv.setText(getSourceString(SrcStringManager.SRC_userInfo_password_determine));

        mOldPwdEt.setHint(getSourceString(SrcStringManager.SRC_userInfo_password_original_enter));
        mNewPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_new_input));
        mConfirmPwdEt.setHint(getSourceString(SrcStringManager.SRC_password_again));

        // This title is replaced right away, because initBase calls initData after initView.
        mTitle.setText(getSourceString(SrcStringManager.SRC_confirm));
        mOldPwdIv.setImageResource(HIDE_IMG);
        mNewPwdIv.setImageResource(HIDE_IMG);
        mConfirmPwdIv.setImageResource(HIDE_IMG);
        mOldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mLoadingDialog = new LoadingDialog(mContext);
    }

    /**
     * The field counts as revealed only when its transformation is the HideReturns singleton; any
     * other value, including the password mask, is treated as masked and switched to revealed.
     * Either way the cursor is moved to the end of the text.
     */
    private void handleClickEye(EditText editText, ImageView iv) {
        if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            iv.setImageResource(HIDE_IMG);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().length());
            iv.setImageResource(SHOW_IMG);
        }
    }

    /**
     * Bound to the title back area by a click listener set in onCreateView. It only shows the tip dialog
     * when a change is in progress or pending; otherwise it does nothing.
     */
    @OnClick(R.id.common_title_back_fl)
    void onClickBack(View v) {
        if (mPwdInfo != null) {
            if (!TextUtils.isEmpty(mPwdInfo.getHintContent())) {
                isModifying = true;
            }
        }
        if (isModifying) {
            showTipDialog();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns without
     * contacting the device. For example, old "a1", new "a1" and confirm "a2" fail the match check
     * before the same-as-old check is reached.
     */
    private View.OnClickListener bottomClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String oldPwd = mOldPwdEt.getText().toString();
            String pwd = mNewPwdEt.getText().toString();
            // The field text is read before this guard, but nothing is done with it while a change
            // is in flight.
            if (isModifying) {
                return;
            }
            mPwdStr = mConfirmPwdEt.getText().toString();

            // The old password must exactly equal the one held in the wrapper's device info; no
            // server round trip verifies it.
            if (!oldPwd.equals(mDeviceWrapper.getInfo().getDevice_password())) {
                Toast.makeText(mContext, SrcStringManager.SRC_password_old_error_tips, Toast.LENGTH_SHORT).show();
                return;
            }

            if (oldPwd.length() > MAX_PASSWORD_LENGTH || pwd.length() > MAX_PASSWORD_LENGTH || mPwdStr.length() > MAX_PASSWORD_LENGTH) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_password_tips_length), Toast.LENGTH_SHORT).show();
                return;
            }

            if (RegularUtil.isContainChinese(oldPwd) || RegularUtil.isContainChinese(pwd) || RegularUtil.isContainChinese(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
                return;
            }

            if (RegularUtil.isContainAngle(oldPwd) || RegularUtil.isContainAngle(pwd) || RegularUtil.isContainAngle(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
                return;
            }

            if (RegularUtil.isContainUnsupportedSpecialChar(oldPwd) || RegularUtil.isContainUnsupportedSpecialChar(pwd) || RegularUtil.isContainUnsupportedSpecialChar(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_login_password_without_special_charcters), Toast.LENGTH_SHORT).show();
                return;
            }

            // The pattern check and the URL-encode check below show the same message as the angle
            // check, so the user sees no difference between these three failures.
            if (!RegularUtil.isDevPwdMatchCorrect(oldPwd) || !RegularUtil.isDevPwdMatchCorrect(pwd) || !RegularUtil.isDevPwdMatchCorrect(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
                return;
            }

            if(!RegularUtil.isURLEncodeSupport(oldPwd) || !RegularUtil.isURLEncodeSupport(pwd) || !RegularUtil.isURLEncodeSupport(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character), Toast.LENGTH_SHORT).show();
                return;
            }

            if (!pwd.equals(mPwdStr)) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_password_not_agree), Toast.LENGTH_SHORT).show();
                return;
            } else if (oldPwd.equals(pwd)) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_person_password_not_same), Toast.LENGTH_SHORT).show();
                return;
            }
            // The flag is set before the asynchronous session starts so that further taps are
            // ignored until a callback clears it.
            isModifying = true;
            mLoadingDialog.show();
            // The session closes itself when finished, authenticates with the password, and
            // changes the password of the device's stored user to mPwdStr; nothing is sent until
            // commit.
            mDeviceOption.newSetSession()
                    .closeAfterFinish()
                    .usePassword()
                    .modifyPassword(mDeviceWrapper.getInfo().getDevice_user(), mPwdStr)
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int code, int messageId, int channel) {
                            // Code 0 means the device accepted the change; the loading dialog
                            // stays up while modifyPwd syncs the server.
                            if (code == 0) {
                                modifyPwd();
                            } else {
                                // The flag is reset only when the dialog is still showing; if the
                                // dialog was already dismissed, isModifying stays true.
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                    Toast.makeText(mContext, SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show();
                                    isModifying = false;
                                }
                            }
                        }
                    }).commit();
        }
    };

    /**
     * Sends the new password for this device id to the server, passing the user's access token and
     * the temporary-device flag; the remaining optional fields are left as null, -1 or 0. The
     * result is posted to the UI thread before any view is touched.
     */
    private void modifyPwd() {
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mDeviceWrapper.getInfo().getDevice_id(), null, null, mPwdStr, null, -1, 0,
                null, mDeviceWrapper.isTemporaryDev(), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final BaseInfo info, final IOException e) {
                        // When the fragment has been detached, the result is dropped and
                        // isModifying is left unchanged.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the result when the flag has already been cleared, so the
                                // dialog and the toasts are handled only once.
                                if (!isModifying) {
                                    return;
                                }
                                mLoadingDialog.dismiss();
                                isModifying = false;
                                // Code 1 is success and -2 shows the change-failure message; any
                                // other code is reported as a network problem.
                                if (resultCode == 1) {
                                    modifySuccess();
                                } else if (resultCode == -2) {
                                    AlertToast.makeText(mContext, getSourceString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                } else {
                                    AlertToast.makeText(mContext, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    private void modifySuccess() {
        AlertToast.makeText(mContext, getSourceString(SrcStringManager.SRC_password_reset_success), Toast.LENGTH_SHORT).show();
        // Routes by class name with from=2 and action=0. FLAG_ACTIVITY_CLEAR_TOP removes the
        // activities above an existing MainActivity instead of stacking a new one.
        Router.build("com.bravora.modulemain.activity.MainActivity").with("from", 2)
                .with("action", 0)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
    }

    private void showTipDialog() {
        if (mSettingsDialog == null) {
            mSettingsDialog = new AlertDialog(mContext);
            // Texts are set after show, on the dialog's public content and button views.
            mSettingsDialog.show();
            mSettingsDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips));
            mSettingsDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSettingsDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSettingsDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    if (v.getId() == R.id.dialog_confirm_btn) {
                        // confirming currently does nothing
                    }
                }
            });
        } else {
            mSettingsDialog.show();
        }
    }

    /**
     * Depends on the fragment being attached, because it resolves the string through the
     * fragment's resources.
     */
    protected String getSourceString(int resId) {
        return this.getResources().getString(resId);
    }

    protected void setBaseTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Reads the account's private store, replaces the password of the first entry whose device_id
     * equals deviceId, then writes the whole store back as JSON. It fails with a toast if the read
     * fails or no entry matches, and it routes to MainActivity if the write returns 1.
     */
    private void modifyIPDevicePwd(final String deviceId, final String newPwd) {
        final String accessToken = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(accessToken, false, PrivateStoreInfo.class,
                new JAResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, PrivateStoreInfo info, IOException e) {
                        if (resultCode == 1 && info != null) {
                            boolean isContain = false;
                            for (IPDeviceInfo deviceInfo : info.getIpList()) {
                                if (deviceInfo.getDevice_id().equals(deviceId)) {
                                    isContain = true;
                                    deviceInfo.setPwd(newPwd);
                                    break;
                                }
                            }
                            // No match means nothing is written back.
                            if (!isContain) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertToast.makeText(mContext, getSourceString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                return;
                            }
                            // Setting excluded modifiers replaces Gson's default exclusion of
                            // static and transient fields, so only protected fields are left out
                            // of the JSON.
                            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                            String dataStr = gson.toJson(info);
                            OpenAPIManager.getInstance().getDeviceController().setPrivateStore(accessToken, dataStr,
                                    BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                        @Override
                                        public void onResultBack(final Integer resultCode, BaseInfo baseInfo, IOException e) {
                                            if (getActivity() != null) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (resultCode == 1) {
                                                            modifySuccess();
                                                        } else {
                                                            AlertToast.makeText(mContext, getSourceString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                        } else {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertToast.makeText(mContext, getSourceString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Starts at 0, so the first call always passes the 4-second window.
     */
    private long mLastNetworkReceiveTime;
    /**
     * Assumed connected until the first accepted call checks the network.
     */
    private boolean isNetworkConnected = true;

    /**
     * Debounces network events to one per 4000 ms. For example, after a call accepted at t=10000,
     * a call at t=12500 returns early, while one at t=14000 passes because 4000 is not below the
     * limit.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void handleNetworkReceiver(Context context) {
        long curTimeStamp = System.currentTimeMillis();
        if (curTimeStamp - mLastNetworkReceiveTime < 4 * 1000) {
            return;
        }
        mLastNetworkReceiveTime = curTimeStamp;
        isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        Log.d("BaseSettingActivity", "handleNetworkReceiver: ------>" + isNetworkConnected);
        if (!isNetworkConnected) {
            JAToast.show(context, getSourceString(SrcStringManager.SRC_myDevice_networkAlert));
        }
    }
}
