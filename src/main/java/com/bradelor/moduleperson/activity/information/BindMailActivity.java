package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Binds a mail address to the signed-in account: a code is sent to the address, and the typed
 * code confirms it.
 */
@SuppressWarnings("ConstantConditions")
@Route("com.bradelor.moduleperson.activity.information.BindMailActivity")
public class BindMailActivity extends BaseBindActivity {

    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.account_tv)
    TextView mAccountTv;
    @BindView(R.id.account_edt)
    EditText mAccountEdt;
    @BindView(R.id.verify_edt)
    EditText mVerifyEdt;

    private String mToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setThemeTitle(getSourceString(R.string.person_bind_mail));

        mAccountTv.setText(getSourceString(R.string.person_mail));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_password_bindingAndReset));
    }

    @OnClick(R.id.verify_tv)
    public void onVerifyClicked(View view) {
        String account = mAccountEdt.getText().toString();
        if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mLastSendRequestTime >= 30000L) {
                sendVerify4BindMail(account);
            } else {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_acquisition_frequency), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getSourceString(R.string.person_mail_format_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmClicked(View view) {
        String verifyCode = mVerifyEdt.getText().toString();
        if (TextUtils.isEmpty(mToken)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_input_number_get_code), Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_enter_verify_code), Toast.LENGTH_SHORT).show();

        } else {
            verifyMail(mToken, verifyCode);
        }
    }

    /**
     * <h3>发送验证码</h3>
     */
    private void sendVerify4BindMail(final String account) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4BindMail(mUserCache.getAccessToken(), account,
            ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                @Override
                public void onResultBack(final Integer code, final ShareQRCodeInfo qrCodeInfo, IOException e) {
                    mHttpTag = 0;
                    dismissLoading();
                    if (isDestroyed()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 1 && qrCodeInfo != null) {
                                mToken = qrCodeInfo.getToken();

                                startTimer();

                                String pattern = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
                                try {
                                    pattern = String.format(pattern, account);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mPromptTv.setText(pattern + "." + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2));

                            } else {
                                int error = handleError(qrCodeInfo);
                                String message = getSourceString(SrcStringManager.SRC_send_verify_fail);
                                if (error >= 0) {
                                    if (error > 0) {
                                        message += "("+error+")";
                                    }
                                    Toast.makeText(BindMailActivity.this, message, Toast.LENGTH_SHORT).show();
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
    private void verifyMail(String token, String verifyCode) {
        showLoading();

        mHttpTag = OpenAPIManager.getInstance().getUserController().mailOperation(mUserCache.getAccessToken(), token, verifyCode, true,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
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
                        if (code == 1) {
                            String account = mAccountEdt.getText().toString();
                            mUserCache.setBindMail(account);
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            int error = handleError(baseInfo);
                            String message = getSourceString(SrcStringManager.SRC_binding_failure);
                            if (error >= 0) {
                                if (error > 0) {
                                    message += "("+error+")";
                                }
                                Toast.makeText(BindMailActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a toast for known errors and returns -1; returns 0 for 3232 and the raw error otherwise.
     */
    private int handleError(BaseInfo baseInfo) {
        int error = baseInfo != null ? baseInfo.getError() : 0;
        int resId = 0;
        switch (error) {
            case 3216:
                resId = SrcStringManager.SRC_verify_overdue;
                error = -1;
                break;
            case 3217:
                resId = SrcStringManager.SRC_verify_code_error;
                error = -1;
                break;
            case 3215:
            case 3230:
                resId = R.string.person_mail_bound;
                error = -1;
                break;
            case 3232:
                error = 0;
                break;
        }
        if (error != 0 && resId != 0) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        }
        return error;
    }

}
