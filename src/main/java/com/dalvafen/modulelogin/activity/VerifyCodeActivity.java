/*
 * Handles the verification-code step of two flows: setting a first password after registration, or
 * resetting a forgotten one, chosen by an intent extra. It reads the user name from the intent,
 * starts a 60-second resend countdown at once, and enables the confirm button only while
 * MyTextWatcher finds the code and both passwords long enough. Confirm checks the passwords
 * locally and then calls the matching user-controller request. Callbacks report back through
 * mHandler or runOnUiThread. On success the screen shows checkmarks and, two seconds later, moves
 * to the main screen or back to login.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.ShadowDrawable;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Locale;

/**
 * Registered with the router under this string; other screens reach it with Router.build and the
 * same string, as this class does for UserLoginActivity.
 */
@Route("com.dalvafen.modulelogin.activity.VerifyCodeActivity")
public class VerifyCodeActivity extends BaseThemeActivity {

    private static final String TAG = "VerifyCodeActivity";

    /**
     * Extras keys read in initView; the launching intent must supply both under these exact
     * strings.
     */
    public static final String BUNDLE_KEY_USER_NAME = "user_name";
    /**
     * When true, the screen sets a first password; when false or absent, it resets a password.
     */
    public static final String BUNDLE_KEY_IS_REGISTER_ACT = "forget_pwd_act";

    /**
     * Values for Message.what, handled in mHandler; both failure codes carry the server error code
     * in msg.obj.
     */
    private static final int SEND_VERIFY_CODE_FAILURE = 0;
    private static final int SET_PWD_FAILURE = 1;
    private static final int SET_PWD_SUCCESS = 2;

    private String mUserName;
    private boolean isRegisterAct;
    /**
     * Set only by MyTextWatcher when the length rules pass; onClickConfirm ignores taps while it
     * is false.
     */
    private boolean mIsEnable;
    /**
     * False while the countdown runs, true once VerifyCodeCountDown.onFinish sees the final tick;
     * a resend is accepted only while it is true.
     */
    private boolean mIsTimeOver;

    private UserCache mUserCache;
    private RotateAnimation mAnimation;
    /**
     * Created once in showTimeDown and restarted for each resend rather than replaced.
     */
    private VerifyCodeCountDown mTimeDown;
    private LoadingDialog mLoadingDialog;

    @BindView(R2.id.logo_iv)
    ImageView mLogoIv;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.verify_code_ll)
    LinearLayout mReGetVerifyCodeLl;
    @BindView(R2.id.content_tv)
    TextView mContentTv;
    @BindView(R2.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    @BindView(R2.id.verify_code_tv)
    TextView mReGetVerifyCodeTv;
    @BindView(R2.id.verify_code_line)
    View mReGetVerifyCodeLine;
    @BindView(R2.id.verify_code_iv)
    ImageView mVerifyCodeIv;
    @BindView(R2.id.tips_ll)
    LinearLayout mTipsLl;
    @BindView(R2.id.tips_tv)
    TextView mTipsTv;
    @BindView(R2.id.password_edt)
    EditText mPwdEdt;
    @BindView(R2.id.password_eye_iv)
    ImageView mPasswordEyeIv;
    @BindView(R2.id.ensure_password_edt)
    EditText mEnsurePwdEdt;
    @BindView(R2.id.ensure_password_eye_iv)
    ImageView mEnsurePasswordEyeIv;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.password_iv)
    ImageView mPwdIv;
    @BindView(R2.id.verify_tip_tv)
    TextView mVerifyTipTv;
    @BindView(R2.id.ensure_password_iv)
    ImageView mEnsurePwdIv;
    @BindView(R2.id.pwd_tips_ll)
    LinearLayout mPwdTipsLl;
    @BindView(R2.id.pwd_tips_tv)
    TextView mPwdTipsTv;
    @BindView(R2.id.set_pwd_tip_tv)
    TextView mSetPwdTipTv;
    @BindView(R2.id.now_login_tv)
    TextView mNowLoginTv;
    @BindView(R2.id.now_login_view)
    View mNowLoginView;


    /**
     * ButterKnife.bind must run before initView, which uses the bound views. The countdown starts
     * immediately, so the first resend is blocked for 60 seconds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity_verify_code);
        ButterKnife.bind(this);
        mUserCache = UserCache.getInstance();
        initView();
        initAnimator();
        showTimeDown();
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching views after destruction.
     * Dismissing the dialog avoids leaking its window if the delayed navigation left it showing.
     */
    @Override
    protected void onDestroy() {
        if (null != mTimeDown) {
            mTimeDown.cancel();
        }
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }



    /**
     * Fills texts and colors and attaches the watchers. It then applies the optional ODM layout
     * settings, but only when mODMManager is present.
     */
    private void initView() {

        // In right-to-left locales the back arrow is turned around so it points the
        // reading-appropriate way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.arrow_iv).setRotation(180f);
        }

        // getExtras returns null when the intent has no extras, so this screen must be started
        // with the bundle keys above.
        Bundle bundle = getIntent().getExtras();
        mUserName = bundle.getString(BUNDLE_KEY_USER_NAME);
        isRegisterAct = bundle.getBoolean(BUNDLE_KEY_IS_REGISTER_ACT, false);

        mTitleTv.setText(getString(isRegisterAct ? SrcStringManager.SRC_setting_password : SrcStringManager.SRC_reset_password));

        String contentSentAndCheck = getResources().getString(SrcStringManager.SRC_verify_code_sentAndChect);

        // If the resource string cannot be formatted with the user name, the exception is caught
        // and the unformatted text is shown instead.
        try{
            contentSentAndCheck  = String.format(contentSentAndCheck , mUserName);
        }catch (Exception e){
            e.printStackTrace();
        }

        mContentTv.setText(contentSentAndCheck);
        mVerifyCodeEdt.setHint(getSourceString(SrcStringManager.SRC_enter_verify_code));
        mReGetVerifyCodeTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));
        mVerifyTipTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));
        mVerifyTipTv.setVisibility(View.VISIBLE);
        mPwdEdt.setHint(getSourceString(SrcStringManager.SRC_enter_your_password));
        mEnsurePwdEdt.setHint(getSourceString(SrcStringManager.SRC_enter_password_confirm));
        mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
        // The button starts dimmed to match mIsEnable being false; MyTextWatcher raises it to 1
        // once the inputs qualify.
        mConfirmBtn.setAlpha(0.3f);
        mSetPwdTipTv.setText(getSourceString(SrcStringManager.SRC_register_password_tips));
        mNowLoginTv.setText(getSourceString(SrcStringManager.SRC_existing_account_now_login));

        // Color.parseColor throws on a malformed string, so the configured theme color must be a
        // valid color string.
        mReGetVerifyCodeTv.setTextColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
        mReGetVerifyCodeLine.setBackgroundColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
        mNowLoginTv.setTextColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
        mNowLoginView.setBackgroundColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));

        // Each field gets its own watcher, but every watcher re-reads all three fields, so an edit
        // to any one re-evaluates the whole rule.
        mVerifyCodeEdt.addTextChangedListener(new MyTextWatcher());
        mPwdEdt.addTextChangedListener(new MyTextWatcher());
        mEnsurePwdEdt.addTextChangedListener(new MyTextWatcher());

        // Both password fields start masked, with the caret placed at the end of any existing
        // text.
        mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPwdEdt.setSelection(mPwdEdt.getText().toString().length());
        mEnsurePwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEnsurePwdEdt.setSelection(mEnsurePwdEdt.getText().toString().length());

        mLoadingDialog = new LoadingDialog(this);

        // Everything below is ODM-specific styling; without a manager the layout defaults are
        // kept.
        if (null == mODMManager) {
            return;
        }

        // logo
        String logoName = mODMManager.getJaLoginRegisterForgot().getLogoAtTitle();
        if (!TextUtils.isEmpty(logoName)) {
            // getIdentifier returns 0 when no mipmap has that name, in which case the logo view is
            // left untouched.
            int logoRsId = getResources().getIdentifier(logoName, "mipmap", getPackageName());
            if (logoRsId != 0) {
                mLogoIv.setImageResource(logoRsId);
                mLogoIv.setVisibility(View.VISIBLE);
            }
        }

        // 标题是否使用主题色
        if (mODMManager.getJaLoginRegisterForgot().isUseThemeColorText()) {
            mTitleTv.setTextColor(getResources().getColor(R.color.src_c1));
        }

        // 是否是圆角按钮
        if (mODMManager.getJaLoginRegisterForgot().isRoundButtonStyle()) {
            // offsetPx is 2 dp, and bottom padding is three times that. For example, at density
            // 2.0, offsetPx is 4 px and the padding is 12 px. The shadow drawable uses a 25 dp
            // corner radius.
            int offsetPx = DisplayUtil.dip2px(this, 2);
            mConfirmBtn.setPadding(0, 0, 0, offsetPx * 3);
            ShadowDrawable.setShadowDrawable(mConfirmBtn,
                    getResources().getColor(R.color.src_c1),
                    DisplayUtil.dip2px(this, 25),
                    getResources().getColor(R.color.src_c70),
                    15, 0, offsetPx);
        }

        // In this layout the right-top tip text replaces the resend row. The tips row is removed
        // too, and handleHide and showPwdErrorTip later keep it GONE by checking the resend row's
        // visibility.
        if (mODMManager.getJaLoginRegisterForgot().getRegister().isRegisterAtRightTop()){
            mVerifyTipTv.setVisibility(View.VISIBLE);
            mReGetVerifyCodeLl.setVisibility(View.GONE);
            mTipsLl.setVisibility(View.GONE);
        }
    }


    /**
     * One full turn around the view's center every 5 seconds, repeating forever at constant speed.
     * The same instance is attached to all three status icons during a request.
     */
    private void initAnimator() {
        mAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(5000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * CountDownTimer.start restarts from the full 60,000 ms with a tick every 1,000 ms, so a
     * resend always begins a fresh minute.
     */
    private void showTimeDown(){
        if (null == mTimeDown){
            mTimeDown = new VerifyCodeCountDown(60 * 1000, 1000);
        }
        mTimeDown.start();
    }

    /**
     * Flow: the enable gate, then spinners on all three icons, then local password checks. Each
     * failed check stops the spinners through showPwdErrorTip and returns. Only if every check
     * passes does the network request go out.
     */
    @OnClick(R2.id.confirm_btn)
    void onClickConfirm(View view) {

        if (!mIsEnable){
            return;
        }

        String verifyCode = mVerifyCodeEdt.getText().toString();
        String pwd = mPwdEdt.getText().toString();
        String ensurePwd = mEnsurePwdEdt.getText().toString();

        // Clears earlier icons and tips before the spinners are shown, so stale checkmarks or
        // errors do not linger.
        handleHide();
        mVerifyCodeIv.setImageResource(R.mipmap.icon_login_loading);
        mVerifyCodeIv.setAnimation(mAnimation);
        mVerifyCodeIv.getAnimation().start();
        mVerifyCodeIv.setVisibility(View.VISIBLE);

        mPwdIv.setImageResource(R.mipmap.icon_login_loading);
        mPwdIv.setAnimation(mAnimation);
        mPwdIv.getAnimation().start();
        mPwdIv.setVisibility(View.VISIBLE);


        mEnsurePwdIv.setImageResource(R.mipmap.icon_login_loading);
        mEnsurePwdIv.setAnimation(mAnimation);
        mEnsurePwdIv.getAnimation().start();
        mEnsurePwdIv.setVisibility(View.VISIBLE);

        // The checks run in order, and only the first failure is shown. For example, "abc123"
        // against "abc124" reports the mismatch, even if other rules would also fail.
        if (!pwd.equals(ensurePwd)) {
            showPwdErrorTip(getString(SrcStringManager.SRC_password_not_agree));
            return;
        }

        if (RegularUtil.isContainChinese(pwd) || RegularUtil.isContainChinese(ensurePwd)) {
            showPwdErrorTip(getSourceString(SrcStringManager.SRC_cannot_contain_chinese));
            return;
        }

        // The watcher only counts length, so six spaces would enable the button; trim() catches an
        // all-blank password here, alongside the space and special-character rules.
        if (pwd.trim().length() == 0 || ensurePwd.trim().length() == 0 || RegularUtil.isContainSpace(pwd) || RegularUtil.isContainSpace(ensurePwd) || RegularUtil.isContainSpecialChar(pwd) || RegularUtil.isContainSpecialChar(ensurePwd)) {
            showPwdErrorTip(getSourceString(SrcStringManager.SRC_password_format_wrong));
            return;
        }



        // Chooses the request by the flow flag read from the intent.
        if (isRegisterAct) registerSetPwd(verifyCode, pwd);
        else resetPwd(verifyCode, pwd);

    }

    /**
     * Taps are ignored until the countdown finishes. Clearing mIsTimeOver right after restarting
     * the timer blocks repeat taps until the next onFinish.
     */
    @OnClick({R2.id.verify_code_ll, R2.id.verify_tip_tv})
    void onClickVerifyCodeAgain(View view) {
        if (!mIsTimeOver) return;

        showTimeDown();
        mIsTimeOver = false;
        if (isRegisterAct) {
            getRegisterCode();
        } else {
            getResetPwdCode();
        }
    }

    /**
     * Switches between masked and plain text by comparing against the shared
     * PasswordTransformationMethod instance. The caret is moved back to the end after each switch,
     * and the eye icon is swapped to match.
     */
    @OnClick(R2.id.password_eye_iv)
    void onClickPasswordEye() {

        if (mPwdEdt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPwdEdt.setSelection(mPwdEdt.getText().toString().length());
            mPasswordEyeIv.setImageResource(R.mipmap.icon_login_show);
        } else {
            mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPwdEdt.setSelection(mPwdEdt.getText().toString().length());
            mPasswordEyeIv.setImageResource(R.mipmap.icon_login_hide);
        }

    }

    /**
     * Same toggle as onClickPasswordEye, applied to the confirmation field and its eye icon.
     */
    @OnClick(R2.id.ensure_password_eye_iv)
    void onClickEnsurePasswordEye() {

        if (mEnsurePwdEdt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mEnsurePwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEnsurePwdEdt.setSelection(mEnsurePwdEdt.getText().toString().length());
            mEnsurePasswordEyeIv.setImageResource(R.mipmap.icon_login_show);
        } else {
            mEnsurePwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEnsurePwdEdt.setSelection(mEnsurePwdEdt.getText().toString().length());
            mEnsurePasswordEyeIv.setImageResource(R.mipmap.icon_login_hide);
        }

    }


    /**
     * Status 1 stores the name and new password in UserCache and signals success. Status -2
     * forwards the server error code only when the result and its description are non-null;
     * otherwise no message is sent. Any other status stops the spinners and shows a network toast
     * on the UI thread.
     */
    private void resetPwd(final String verifyCode, final String pwd){
        OpenAPIManager.getInstance().getUserController().resetPwdByVerifyCode(mUserName
                , verifyCode
                , pwd
                , LoginUserInfo.class
                , new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer statusCode, LoginUserInfo results, IOException e) {
                        if (statusCode == 1) {
                            mUserCache.setUserName(mUserName);
                            mUserCache.setUserPassword(pwd);
                            mHandler.sendEmptyMessage(SET_PWD_SUCCESS);
                        } else if (statusCode == -2) {
                            if (null != results && null != results.getError_description()) {
                                Message msg = new Message();
                                msg.obj = results.getError();
                                msg.what = SET_PWD_FAILURE;
                                mHandler.sendMessage(msg);
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopViewLoading();
                                    Toast.makeText(VerifyCodeActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }


    /**
     * The argument order is name, password, code, which differs from resetPwdByVerifyCode. On
     * status 1 the access token from the result is cached as well, and the user is added to the
     * local login list, capped at MAX_LOGIN_USER_COUNT, with no listener for that call.
     */
    private void registerSetPwd(final String verifyCode, final String pwd){

        OpenAPIManager.getInstance().getUserController().setUserPassword(mUserName
                , pwd
                , verifyCode
                , LoginUserInfo.class
                , new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer statusCode, LoginUserInfo results, IOException e) {
                        if (statusCode == 1) {
                            //保存当前登录的用户信息（用户名，密码，token）
                            mUserCache.setUserName(mUserName);
                            mUserCache.setUserPassword(pwd);
                            mUserCache.setAccessToken(results.getAccess_token());
                            //保存成功之后，需要给本地已经登录的用户列表中添加数据
                            OpenAPIManager.getInstance().getUserController().addLoginUser(
                                    mUserName
                                    , null
                                    , UserLoginActivity.MAX_LOGIN_USER_COUNT
                                    , BaseInfo.class
                                    , null);

                            //跳转至首页
                            mHandler.sendEmptyMessage(SET_PWD_SUCCESS);
                        } else if (statusCode == -2) {
                            if (null != results && null != results.getError_description()) {
                                Message msg = new Message();
                                msg.obj = results.getError();
                                msg.what = SET_PWD_FAILURE;
                                mHandler.sendMessage(msg);
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    stopViewLoading();
                                    Toast.makeText(VerifyCodeActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Resend for the registration flow. Success is only logged, and a -2 status with error details
     * is shown through SEND_VERIFY_CODE_FAILURE. Any other status produces no feedback.
     */
    private void getRegisterCode() {
        OpenAPIManager.getInstance().getUserController().resendRegisterVerifyCode(mUserName
                , LoginUserInfo.class
                , new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer statusCode, LoginUserInfo results, IOException e) {
                        if (statusCode == 1) {
                            Log.i(TAG, "onResultBack: ---------> 重新获取注册验证码");
                        } else if (statusCode == -2) {
                            if (null != results && null != results.getError_description()) {
                                Message msg = new Message();
                                msg.obj = results.getError();
                                msg.what = SEND_VERIFY_CODE_FAILURE;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                });
    }

    private void getResetPwdCode() {
        // Whether the name matches a mobile number is passed to the request along with the name
        // itself.
        boolean isPhoneNumber = RegularUtil.isMobilePhoneNumber(mUserName);
        OpenAPIManager.getInstance().getUserController().getResetPwdVerifyCode(mUserName
                , isPhoneNumber
                , LoginUserInfo.class
                , new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer statusCode, LoginUserInfo results, IOException e) {
                        if (statusCode == 1) {
                            Log.i(TAG, "onResultBack: -----------> 重置密码");
                        } else if (statusCode == -2) {
                            if (null != results && null != results.getError_description()) {
                                Message msg = new Message();
                                msg.obj = results.getError();
                                msg.what = SEND_VERIFY_CODE_FAILURE;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                });
    }

    /**
     * Created without an explicit Looper during activity construction, so messages are handled on
     * the main thread, where view updates are allowed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SEND_VERIFY_CODE_FAILURE:
                    // The callbacks store results.getError() in obj, and it is cast back to
                    // Integer here.
                    int errorCode = (Integer) msg.obj;
                    handleErrorCode(errorCode);
                    break;
                case SET_PWD_FAILURE:
                    int setPwdErrorCode = (Integer) msg.obj;
                    handleErrorCode(setPwdErrorCode);
                    break;
                // Replaces the spinners with checkmarks and shows the loading dialog, then
                // navigates after 2,000 ms. The registration flow disables the local API and opens
                // the main screen. The reset flow finishes every activity and opens login in a new
                // task.
                case SET_PWD_SUCCESS:
                    handleHide();
                    mPwdIv.setImageResource(R.mipmap.icon_login_agree);
                    mVerifyCodeIv.setImageResource(R.mipmap.icon_login_agree);
                    mEnsurePwdIv.setImageResource(R.mipmap.icon_login_agree);
                    mPwdIv.setVisibility(View.VISIBLE);
                    mVerifyCodeIv.setVisibility(View.VISIBLE);
                    mEnsurePwdIv.setVisibility(View.VISIBLE);

                    mLoadingDialog.show();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isRegisterAct){
                                OpenAPIManager.getInstance().enableLocalAPI(false);
                                Router.build("com.bravora.modulemain.activity.MainActivity").go(VerifyCodeActivity.this);
                            }else {
                                ApplicationHelper.getInstance().finishAllActivity();
                                Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).go(VerifyCodeActivity.this);
                            }

                        }
                    }, 2000);
                    break;
            }
        }
    };

    /**
     * Stops and hides all three status icons and both tip rows. The tips row is collapsed when the
     * resend row is gone, and otherwise kept INVISIBLE so it holds its space and the form does not
     * shift.
     */
    private void handleHide(){
        mVerifyCodeIv.clearAnimation();
        mVerifyCodeIv.setVisibility(View.INVISIBLE);
        mPwdIv.clearAnimation();
        mPwdIv.setVisibility(View.INVISIBLE);
        mEnsurePwdIv.clearAnimation();
        mEnsurePwdIv.setVisibility(View.INVISIBLE);
        if (mReGetVerifyCodeLl.getVisibility() == View.GONE){
            mTipsLl.setVisibility(View.GONE);
        }else {
            mTipsLl.setVisibility(View.INVISIBLE);
        }
        mPwdTipsLl.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns the server error code into display text through ServerErrorCodeToString and shows it
     * in the verify-code tips row.
     */
    private void handleErrorCode(int errorCode) {
        Log.i(TAG, "hanldeErrorCode: --------->" + errorCode);
        showErrorTip(ServerErrorCodeToString.getBackString(VerifyCodeActivity.this, errorCode));
    }

    /**
     * Shows local password-rule errors in the password tips row and hides the server tips row,
     * using the same GONE-or-INVISIBLE choice as handleHide.
     */
    private void showPwdErrorTip(String message){
        stopViewLoading();
        if (mReGetVerifyCodeLl.getVisibility() == View.GONE){
            mTipsLl.setVisibility(View.GONE);
        }else {
            mTipsLl.setVisibility(View.INVISIBLE);
        }

        mPwdTipsTv.setText(message);
        mPwdTipsLl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows server errors in the verify-code tips row and hides the password tips row, so only one
     * error row is visible at a time.
     */
    private void showErrorTip(String message){
        mPwdTipsLl.setVisibility(View.INVISIBLE);
        stopViewLoading();
        mTipsTv.setText(message);
        mTipsLl.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the shared rotation on all three icons and hides them, leaving the tip rows unchanged.
     */
    private void stopViewLoading(){
        mPwdIv.clearAnimation();
        mEnsurePwdIv.clearAnimation();
        mVerifyCodeIv.clearAnimation();
        mPwdIv.setVisibility(View.INVISIBLE);
        mEnsurePwdIv.setVisibility(View.INVISIBLE);
        mVerifyCodeIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Both callbacks below apply the same rule: code at least 6 characters, and each password from
     * 6 to 20. For example, code "12345" keeps the button dim; "123456" with two 8-character
     * passwords enables it; a 21-character password dims it again.
     */
    private class MyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String verifyCode = mVerifyCodeEdt.getText().toString();
            String pwd = mPwdEdt.getText().toString();
            String ensurePwd = mEnsurePwdEdt.getText().toString();

            if (verifyCode.length() >= 6 && 6 <= pwd.length()
                    && pwd.length() <= 20
                    && 6 <= ensurePwd.length()
                    && ensurePwd.length() <= 20) {
                mConfirmBtn.setAlpha(1f);
                mIsEnable = true;
            } else {
                mIsEnable = false;
                mConfirmBtn.setAlpha(0.3f);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String verifyCode = mVerifyCodeEdt.getText().toString();
            String pwd = mPwdEdt.getText().toString();
            String ensurePwd = mEnsurePwdEdt.getText().toString();

            if (verifyCode.length() >= 6 && 6 <= pwd.length()
                    && pwd.length() <= 20
                    && 6 <= ensurePwd.length()
                    && ensurePwd.length() <= 20) {
                mConfirmBtn.setAlpha(1f);
                mIsEnable = true;
            } else {
                mIsEnable = false;
                mConfirmBtn.setAlpha(0.3f);
            }

        }
    }

    /**
     * Drives the resend label and the right-top tip from the 60-second timer created in
     * showTimeDown.
     */
    private class VerifyCodeCountDown extends CountDownTimer{

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division floors the remaining time. For example, 59,400 ms shows "(59s)".
            // The label and underline turn to the muted text color while counting.
            String timeDown = getResources().getString(SrcStringManager.SRC_verify_obtain_again) + "(" + l / 1000 + "s)";
            mReGetVerifyCodeTv.setText(timeDown);
            mReGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.src_text_c3));
            mReGetVerifyCodeLine.setBackgroundColor(getResources().getColor(R.color.src_text_c3));

            // Disables and dims the tip text once, on the first tick; later ticks skip this
            // because it is already disabled.
            if (mVerifyTipTv.isEnabled()){
                mVerifyTipTv.setEnabled(false);
                mVerifyTipTv.setAlpha(0.5f);
            }

            mVerifyTipTv.setText(timeDown);

        }

        @Override
        public void onFinish() {
            // When mIsTimeOver is already true, this finish leaves the labels unchanged.
            if (mIsTimeOver) return;

            String verifyGetAgain = mReGetVerifyCodeTv.getText().toString();
            String verifyTipAgain = mVerifyTipTv.getText().toString();

            // Each label is restored only if its last tick text contains "0s" or "1s". For
            // example, a last tick at 1,000 ms leaves "(1s)". Restoring brings back the plain text
            // and theme color and sets mIsTimeOver so a resend is accepted.
            if (verifyGetAgain.contains("0s") || verifyGetAgain.contains("1s")) {
                mReGetVerifyCodeTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));
                mReGetVerifyCodeTv.setTextColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
                mReGetVerifyCodeLine.setBackgroundColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
                mIsTimeOver = true;
            }

            // The right-top tip is re-enabled and returned to full opacity alongside its text.
            if (verifyTipAgain.contains("0s") || verifyTipAgain.contains("1s")){
                mVerifyTipTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));

                if (!mVerifyTipTv.isEnabled()) {
                    mVerifyTipTv.setEnabled(true);
                    mVerifyTipTv.setAlpha(1);
                }

                mIsTimeOver = true;
            }

        }
    }

    /**
     * Finishing returns to whatever screen launched this one.
     */
    @OnClick(R2.id.back_fl)
    void onClickBack(View view){
        finish();
    }

    @OnClick(R2.id.now_login_ll)
    void onClickGoLogin(View view){
        startUserLoginAct();
    }

    /**
     * Opens login without extra flags, so this screen stays in the back stack.
     */
    private void startUserLoginAct(){
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").go(this);
    }
}
