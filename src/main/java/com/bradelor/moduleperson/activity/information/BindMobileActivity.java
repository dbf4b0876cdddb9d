/*
 * Binds a phone number to the signed-in account in two server round trips. A verify tap checks the
 * number's format and limits how often a code can be requested, then asks the server to send a
 * code. The token from that reply is kept in mToken. A confirm tap sends that token and the typed
 * code. On success the number is stored in the user cache, and the screen finishes with RESULT_OK.
 * Both requests share the loading dialog, the mHttpTag field and handleError, which decides
 * whether the caller still needs to show a toast.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 绑定手机
 */
@SuppressWarnings("ConstantConditions")
@Route("com.bradelor.moduleperson.activity.information.BindMobileActivity")
public class BindMobileActivity extends BaseBindActivity {

    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.account_edt)
    EditText mAccountEdt;
    @BindView(R.id.verify_edt)
    EditText mVerifyEdt;

    /**
     * Empty until a send-code request succeeds; onConfirmClicked refuses to submit while it is
     * empty, so the send step must come first.
     */
    private String mToken;

    /**
     * The account the code in mToken was sent to.
     */
    private String mTokenAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_binding_mobile_phone));

        mAccountTv.setText(getSourceString(SrcStringManager.SRC_phone_number));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_password_bindingAndReset));
    }

    @OnClick(R.id.verify_tv)
    public void onVerifyClicked(View view) {
        String account = mAccountEdt.getText().toString();
        if (isAccount(account)) {
            // mLastSendRequestTime comes from the base class. If the last send was at t and now is
            // t+20000, then 20000 < 30000 and only the frequency toast appears.
            long currentTime = System.currentTimeMillis();
            // at most one request every 30 seconds
            if (currentTime - mLastSendRequestTime >= 30000L) {
                requestVerifyCode(account);
            } else {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_acquisition_frequency), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, formatFail(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whether the typed account is a phone number (BindMailActivity: a mail address).
     */
    boolean isAccount(String account) {
        return RegularUtil.isMobilePhoneNumber(account);
    }

    /**
     * The toast of an account that is not written as one.
     */
    String formatFail() {
        return getSourceString(SrcStringManager.SRC_register_error_numberFormatFail);
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmClicked(View view) {
        String verifyCode = mVerifyEdt.getText().toString();

        // The token is checked before the code, so a user who typed a code but never requested one
        // is told to request it first.
        if (TextUtils.isEmpty(mToken)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_input_number_get_code), Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_enter_verify_code), Toast.LENGTH_SHORT).show();

        } else {
            confirmBinding(mToken, verifyCode);
        }
    }

    /**
     * <h3>发送验证码</h3>
     */
    private void requestVerifyCode(final String account) {
        showLoading();

        // The tag returned for the pending request is kept in mHttpTag and reset to 0 when the
        // reply arrives.
        mHttpTag = sendVerify(account, new JAResultListener<Integer, ShareQRCodeInfo>() {
                @Override
                public void onResultBack(final Integer code, final ShareQRCodeInfo qrCodeInfo, IOException e) {
                    // Reset and dismissed before the destroyed check, so shared state is cleared
                    // even when the reply comes after the screen has closed.
                    mHttpTag = 0;
                    dismissLoading();
                    if (isDestroyed()) {
                        return;
                    }
                    // The views are touched only inside this Runnable, so they change on the main
                    // thread whatever thread delivers the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both a success code and a body are needed, because the token is read
                            // from the body.
                            if (code == 1 && qrCodeInfo != null) {
                                mToken = qrCodeInfo.getToken();
                                mTokenAccount = account;

                                startTimer();

                                String pattern = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
                                // If the localized pattern has no placeholder that matches the
                                // account argument, the exception is logged and the unformatted
                                // text is shown.
                                try {
                                    pattern = String.format(pattern, account);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mPromptTv.setText(pattern + "." + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2));

                            } else {
                                int error = handleError(qrCodeInfo);
                                String message = getSourceString(SrcStringManager.SRC_send_verify_fail);
                                // -1 means handleError has already shown a specific toast. 0 shows
                                // the plain failure text, and any other value is appended, for
                                // example a reply with error 500 gives the message followed by
                                // "(500)".
                                if (error >= 0) {
                                    if (error > 0) {
                                        message += "("+error+")";
                                    }
                                    Toast.makeText(BindMobileActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            }
        );
    }

    /**
     * <h3>验证</h3>
     */
    private void confirmBinding(String token, String verifyCode) {
        showLoading();

        mHttpTag = bind(token, verifyCode, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(final Integer code, final BaseInfo baseInfo, IOException e) {
                mHttpTag = 0;
                dismissLoading();
                if (isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, the account the code was sent to is saved into the shared
                        // user cache.
                        if (code == 1) {
                            saveAccount(mTokenAccount);

                            // Lets the calling screen know through the result code that the
                            // binding changed.
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            int error = handleError(baseInfo);
                            String message = getSourceString(SrcStringManager.SRC_binding_failure);
                            if (error >= 0) {
                                if (error > 0) {
                                    message += "("+error+")";
                                }
                                Toast.makeText(BindMobileActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server to send a code to the account.
     */
    long sendVerify(String account, JAResultListener<Integer, ShareQRCodeInfo> listener) {
        return OpenAPIManager.getInstance().getUserController().sendVerify4BindPhone(mUserCache.getAccessToken(), account,
                ShareQRCodeInfo.class, listener);
    }

    /**
     * Sends the token and the typed code that bind the account.
     */
    long bind(String token, String verifyCode, JAResultListener<Integer, BaseInfo> listener) {
        return OpenAPIManager.getInstance().getUserController().phoneOperation(mUserCache.getAccessToken(), token, verifyCode, true,
                BaseInfo.class, listener);
    }

    /**
     * Keeps the bound account in the user cache.
     */
    void saveAccount(String account) {
        mUserCache.setBindMobile(account);
    }

    /**
     * Shows a toast for known errors and returns -1; returns 0 for 3232 and the raw error otherwise.
     */
    int handleError(BaseInfo baseInfo) {
        // A missing body counts as 0, so the caller shows the plain failure message with no
        // number.
        int error = baseInfo != null ? baseInfo.getError() : 0;
        int resId = 0;
        // Example: 3217 selects the verify-code-error text and becomes -1, so only this toast
        // appears. 3232 becomes 0 with no toast here. Any other code is returned unchanged.
        switch (error) {
            case ServerErrorCodeToString.ERROR_VERIFY_CODE_OVERDUE:
                resId = SrcStringManager.SRC_verify_overdue;
                error = -1;
                break;
            case ServerErrorCodeToString.ERROR_VERIFY_CODE_WRONG:
                resId = SrcStringManager.SRC_verify_code_error;
                error = -1;
                break;
            case 3215:
            case 3230:
                resId = SrcStringManager.SRC_password_bindingFailed_phone;
                error = -1;
                break;
            case 3232:
                error = 0;
                break;
        }
        // resId is set only in the cases that also set error to -1, so this shows a toast for
        // exactly those codes.
        if (error != 0 && resId != 0) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        }
        return error;
    }

}
