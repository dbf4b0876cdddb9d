package com.bradelor.moduleperson.activity.information;

import android.util.Patterns;
import android.widget.Toast;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Binds a mail address to the signed-in account: a code is sent to the address, and the typed
 * code confirms it. The screen, its fields and both steps are BindMobileActivity's; this class
 * gives the mail parts.
 */
@Route("com.bradelor.moduleperson.activity.information.BindMailActivity")
public class BindMailActivity extends BindMobileActivity {

    @Override
    void initView() {
        setThemeTitle(getSourceString(R.string.person_bind_mail));

        mAccountTv.setText(getSourceString(R.string.person_mail));
        mPromptTv.setText(getSourceString(SrcStringManager.SRC_password_bindingAndReset));
    }

    @Override
    boolean isAccount(String account) {
        return Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }

    @Override
    String formatFail() {
        return getSourceString(R.string.person_mail_format_wrong);
    }

    @Override
    long sendVerify(String account, JAResultListener<Integer, ShareQRCodeInfo> listener) {
        return OpenAPIManager.getInstance().getUserController().sendVerify4BindMail(mUserCache.getAccessToken(), account,
                ShareQRCodeInfo.class, listener);
    }

    /**
     * The code confirms the mail address with mailOperation.
     */
    @Override
    long bind(String token, String verifyCode, JAResultListener<Integer, BaseInfo> listener) {
        return OpenAPIManager.getInstance().getUserController().mailOperation(mUserCache.getAccessToken(), token, verifyCode, true,
                BaseInfo.class, listener);
    }

    @Override
    void saveAccount(String account) {
        mUserCache.setBindMail(account);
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
