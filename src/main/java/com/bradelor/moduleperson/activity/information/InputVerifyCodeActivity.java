/*
 * Drives the phone-unbinding flow: the user taps the reacquire link to request an SMS code, types
 * it, and confirms. sendVerify4UnbindPhone stores the token from a successful request in mToken
 * and starts a 60-second MyTimer, which disables the reacquire link and counts down on it.
 * onClickConfirm then passes mToken and the typed code to unbindMobile, which returns RESULT_OK on
 * success or shows an error toast. A code must be requested before confirming, because confirm
 * will not call the server while mToken is empty. onDestroy cancels the timer and drops queued
 * Handler posts so no late callback touches the views.
 */
package com.bradelor.moduleperson.activity.information;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.SoftKeyboardUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/*
 * 输入验证码
 * */
@Route(value = "com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity")
public class InputVerifyCodeActivity extends BaseActivity {
    /**
     * Extra key the caller passes the phone number under; Router.injectParams copies it into
     * mMobile, which is only used to fill the tip and toast text.
     */
    public static final String INTENT_MOBILE = "intent_mobile";

    @BindView(R2.id.tips_tv)
    TextView mTipTv;//提示里边包含手机号
    @BindView(R2.id.verify_code_tv)
    TextView mVerifyCodeTv;
    @BindView(R2.id.verify_code_edt)
    EditText mVerifyCodeEdt;
    @BindView(R2.id.reacquire_tv)
    TextView mReacquireTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mRightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mRightTv;
    @BindView(R2.id.btn_comfirm)
    Button btn_comfirm;
    /**
     * Created once in initData and started after each successful code request.
     */
    private MyTimer mTimer;
    /**
     * Created with the activity on its thread, so the Runnables posted from the send callback run
     * there; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();
    @InjectParam(key = INTENT_MOBILE)
    String mMobile; //手机号
    /**
     * Token from the last successful code request; it stays null until then, which makes
     * onClickConfirm reject the typed code.
     */
    String mToken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_input_verify_code);
        ButterKnife.bind(this);
        // Must run before initView, because the tip text built there formats mMobile into the
        // sent-and-check string.
        Router.injectParams(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mVerifyCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only with at least 4 characters: after 3 digits it stays
                // disabled at half alpha, and the fourth enables it at full alpha; no upper limit
                // is checked here.
                int length = mVerifyCodeEdt.getText().length();
                if (length >= 4) {
                    btn_comfirm.setEnabled(true);
                    btn_comfirm.setAlpha(1.0f);
                } else {
                    btn_comfirm.setEnabled(false);
                    btn_comfirm.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending post from a late network callback so it cannot start the timer or show
        // a toast after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to mReacquireTv.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void initData() {
        // 60 000 ms in total with a tick every 1 000 ms; the timer is only started after the
        // server reports that a code was sent.
        mTimer = new MyTimer(60 * 1000, 1000);
        // Replaces the tip set in initView with the tap-for-code prompt; initData runs after
        // initView, so this prompt is what shows first.
        mTipTv.setText(getSourceString(SrcStringManager.SRC_person_click_get_code));
    }

    private void initView() {
        bindBack();
        setThemeTitle(SrcStringManager.SRC_enter_verify_code);
        mRightFl.setVisibility(View.GONE);
        mRightTv.setText(SrcStringManager.SRC_confirm);
        // Formats mMobile into the sent-and-check string and appends a second tip string; onTick
        // rebuilds the same text.
        String tipText = String.format(getSourceString(SrcStringManager.SRC_verify_code_sentAndChect), mMobile);
        tipText += getSourceString(SrcStringManager.SRC_userInfo_tips_text_2);
        mTipTv.setText(tipText);
        mVerifyCodeTv.setText(SrcStringManager.SRC_code);
        mVerifyCodeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        btn_comfirm.setText(SrcStringManager.SRC_confirm);
        // Starts disabled at half alpha to match the empty field; the TextWatcher keeps enabled
        // state and alpha in step afterwards.
        btn_comfirm.setEnabled(false);
        btn_comfirm.setAlpha(0.5f);
        mReacquireTv.setText(getSourceString(SrcStringManager.SRC_obtain_code));
        // The reacquire link starts enabled, underlined and in colour c1; MyTimer switches it to
        // c11 while counting and back to c1 when done.
        mReacquireTv.setTextColor(getResources().getColor(R.color.common_utils_src_c1));
        mReacquireTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mReacquireTv.getPaint().setAntiAlias(true);

    }

    /**
     * Countdown shown on the reacquire link; while it runs the link is disabled, so no new code
     * can be requested.
     */
    class MyTimer extends CountDownTimer {
        MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            String retry = getSourceString(SrcStringManager.SRC_verify_obtain_again);
            // Shows whole seconds left by integer division: 59 500 ms left gives "(59)s".
            retry = retry + "(" + l / 1000 + ")s";
            mReacquireTv.setText(retry);
            // Only the first tick changes colour and state; later ticks find the link already
            // disabled and skip this.
            if (mReacquireTv.isEnabled()) {//改变点击状态
                mReacquireTv.setTextColor(getResources().getColor(R.color.common_utils_src_c11));
                mReacquireTv.setEnabled(false);
            }
            // Rewrites the sent-and-check tip on every tick, which replaces the tap-for-code
            // prompt from initData once a code has been sent.
            String tipText = String.format(getSourceString(SrcStringManager.SRC_verify_code_sentAndChect), mMobile);
            tipText += getSourceString(SrcStringManager.SRC_userInfo_tips_text_2);
            mTipTv.setText(tipText);
        }

        /**
         * Puts back the retry text without seconds and re-enables the link so another code can be
         * requested.
         */
        @Override
        public void onFinish() {//恢复原状
            mReacquireTv.setText(getSourceString(SrcStringManager.SRC_verify_obtain_again));
            if (!mReacquireTv.isEnabled()) {
                //改变点击状态
                mReacquireTv.setTextColor(getResources().getColor(R.color.common_utils_src_c1));
                mReacquireTv.setEnabled(true);
            }
        }
    }

    @OnClick(R2.id.reacquire_tv)
    void onClickObtainAgain(View view) {
        sendVerify4UnbindPhone();
    }

    @OnClick(R2.id.btn_comfirm)
    void onClickConfirm(View view) {
        String code = mVerifyCodeEdt.getText().toString();
        SoftKeyboardUtil.hideSoftKeyboard(InputVerifyCodeActivity.this);
        // Both must be present: an empty field, or no token because no send has succeeded yet,
        // shows the verify-code-error toast without contacting the server.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(mToken)) {
            Toast.makeText(InputVerifyCodeActivity.this, SrcStringManager.SRC_verify_code_error, Toast.LENGTH_SHORT).show();
            return;
        }
        unbindMobile(mToken, code);
    }

    /**
     * 发送验证码解绑
     */
    private void sendVerify4UnbindPhone() {
        // The loading indicator stays until the callback runs, which dismisses it on both success
        // and failure.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4UnbindPhone(UserCache.getInstance().getAccessToken(),
                ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, ShareQRCodeInfo shareQRCodeInfo, IOException e) {
                        // mHttpTag holds the value the request call returned while the request is
                        // pending and is reset to 0 once the result arrives.
                        mHttpTag = 0L;
                        dismissLoading();
                        // Success needs result code 1 and a body; the body's token is kept for
                        // unbindMobile.
                        if (resultCode == 1 && shareQRCodeInfo != null) {
                            mToken = shareQRCodeInfo.getToken();
                            // Timer start and toast are posted through mHandler so they run on its
                            // thread, and onDestroy can drop them if still queued.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTimer.start();
                                    Toast.makeText(InputVerifyCodeActivity.this, String.format(getSourceString(SrcStringManager.SRC_verify_code_sentAndChect), mMobile), Toast.LENGTH_SHORT).show();
                                }

                            });

                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Error 3222 in the body selects the SRC_often message; any
                                    // other failure, including a missing body, shows the generic
                                    // send-failed message.
                                    if (shareQRCodeInfo != null && 3222 == shareQRCodeInfo.getError()) {
                                        Toast.makeText(InputVerifyCodeActivity.this, SrcStringManager.SRC_often, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(InputVerifyCodeActivity.this, SrcStringManager.SRC_send_verify_fail, Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        }
                    }
                });
    }

    /**
     * 输入验证码解绑
     */
    private void unbindMobile(String token, String verifyCode) {
        // token and verifyCode come from onClickConfirm, which has already checked that neither is
        // empty.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().phoneOperation(UserCache.getInstance().getAccessToken(),
                token, verifyCode, false, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException e) {
                        mHttpTag = 0L;
                        dismissLoading();
                        // Result 1 means the unbinding succeeded; the caller receives RESULT_OK
                        // and this screen closes.
                        if (resultCode == 1) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (resultCode == -2 && baseInfo != null) {
                            if (baseInfo != null) {
                                int error = baseInfo.getError();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (error == ServerErrorCodeToString.ERROR_VERIFY_CODE_WRONG) {
                                            Toast.makeText(InputVerifyCodeActivity.this, SrcStringManager.SRC_verify_code_error, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(InputVerifyCodeActivity.this, ServerErrorCodeToString.getBackString(InputVerifyCodeActivity.this, error), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                            }
                        } else {//解绑失败
                            // Any other result, including -2 without a body, shows the generic unbind-failed message.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(InputVerifyCodeActivity.this, getSourceString(SrcStringManager.SRC_person_unbundle_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });

    }
}
