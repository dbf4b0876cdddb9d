package com.bradelor.moduleperson.activity.information;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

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
 * code confirms it. The screen, its fields and the confirm step are BindMobileActivity's.
 */
@SuppressWarnings("ConstantConditions")
@Route("com.bradelor.moduleperson.activity.information.BindMailActivity")
public class BindMailActivity extends BindMobileActivity {

    @Override
    void initView() {
        setThemeTitle(getSourceString(R.string.person_bind_mail));

        mAccountTv.setText(getSourceString(R.string.person_mail));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_password_bindingAndReset));
    }

    @Override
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
     * <h3>验证</h3> (the mail address: the code confirms it with mailOperation)
     */
    @Override
    void verifyMobile(String token, String verifyCode) {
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
     * An address that is bound already has its own message; the other errors as for a phone.
     */
    @Override
    int handleError(BaseInfo baseInfo) {
        int error = baseInfo != null ? baseInfo.getError() : 0;
        if (error == 3215 || error == 3230) {
            Toast.makeText(this, R.string.person_mail_bound, Toast.LENGTH_SHORT).show();
            return -1;
        }
        return super.handleError(baseInfo);
    }

}
