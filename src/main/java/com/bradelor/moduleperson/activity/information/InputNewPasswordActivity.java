/*
 * Screen where the user sets a new password. Both entries start masked and have eye icons that
 * switch between masked and plain text. Confirm checks both entries in a fixed order: not empty, 6
 * to 20 characters, no Chinese characters, no spaces, then equal. The first check that fails picks
 * the toast shown. When every check passes, it calls modifyPasswordByOld with the old password
 * passed in the launching intent. The result is posted as a message code to mHandler: success
 * closes the screen, a refusal shows why.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 设置密码页面
 */
@Route("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity")
public class InputNewPasswordActivity extends BaseActivity {

    /**登录空间下眼睛图标*/
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show ;
    /**
     * The eye icon shown while an entry is masked; every entry starts in this state.
     */
    private static final int HIDE_IMG = R.mipmap.person_icon_eye_hidden ;
    /**
     * Message codes that the password request callback posts to mHandler.
     */
    private static final int MODIFY_SUCCESS = 0x00 ;
    private static final int MODIFY_ERROR = 0x01 ;

    private String mAccessToken;
    // 新密码
    @BindView(R.id.new_pwd_et)
    EditText mNewPwdEt;
    // 点击后显示密码的眼睛
    @BindView(R.id.new_pwd_show_or_hide_iv)
    ImageView mNewPwdIv ;
    // 再次输入密码
    @BindView(R.id.again_pwd_et)
    EditText mAgainPwdEt;
    // 点击后显示密码的眼睛
    @BindView(R.id.again_pwd_show_or_hide_iv)
    ImageView mAgainPwdIv ;

    /**
     * Read from the "oldPwdStr" extra of the launching intent; it is null when the extra is
     * absent.
     */
    private String oldPwdStr ;
    /**
     * Holds the error value from the reply body before MODIFY_ERROR is posted.
     */
    private int mFailCode;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MODIFY_SUCCESS :
                    Toast.makeText(InputNewPasswordActivity.this, R.string.person_password_changed, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case MODIFY_ERROR :
                    Toast.makeText(InputNewPasswordActivity.this, mFailCode == ServerErrorCodeToString.ERROR_PASSWORD_WRONG
                            ? SrcStringManager.SRC_password_old_error_tips : SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_input_new_password);
        ButterKnife.bind(this);
        oldPwdStr = getIntent().getStringExtra("oldPwdStr");
        mAccessToken = UserCache.getInstance().getAccessToken();
        // The masked state and the hide icon are set together so that the first eye tap takes the
        // reveal branch of the toggle.
        mNewPwdIv.setImageResource(HIDE_IMG);
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPwdEt.setSelection(mNewPwdEt.getText().length()); // 设置光标位置

        mAgainPwdIv.setImageResource(HIDE_IMG);
        mAgainPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mAgainPwdEt.setSelection(mAgainPwdEt.getText().length()); // 设置光标位置
    }

    @OnClick(R.id.cancel_set_pwd)
    void onClickCancel(View v) {
        finish();
    }

    @OnClick(R.id.confirm_set_pwd)
    void onClickConfirm(View view) {
        String newPwd = mNewPwdEt.getText().toString();
        String againPwd = mAgainPwdEt.getText().toString();
        // The checks are nested, so only the first failure is reported. For example "abcdef" and
        // "abcdeg" pass every check until the equality test and get the mismatch toast.
        if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(againPwd)) {
            // The limits are inclusive on both entries: "abc12" (5 characters) is rejected, while
            // 6 or 20 characters pass.
            if (newPwd.length() >= 6 && newPwd.length() <= 20 && againPwd.length() >= 6 && againPwd.length() <= 20) {
                if (!RegularUtil.isContainChinese(newPwd) && !RegularUtil.isContainChinese(againPwd)) {
                    if (!RegularUtil.isContainSpace(newPwd) && !RegularUtil.isContainSpace(againPwd)) {
                        if (newPwd.equals(againPwd)) {
                            // The request body type is given through a Gson TypeToken so the reply
                            // is parsed as LoginUserInfo.
                            OpenAPIManager.getInstance().getUserController().modifyPasswordByOld(mAccessToken, oldPwdStr, newPwd,
                                    new TypeToken<LoginUserInfo>() {
                                    }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                                        @Override
                                        public void onResultBack(Integer resultCode, LoginUserInfo data, IOException e) {
                                            // A body (a refusal) counts as an error, an empty
                                            // answer with code 1 as success.
                                            if (resultCode == 1 || data != null) {
                                                if (data != null) {
                                                    mFailCode = data.getError();
                                                    mHandler.sendEmptyMessage(MODIFY_ERROR);
                                                } else {
                                                    mHandler.sendEmptyMessage(MODIFY_SUCCESS);
                                                }
                                            }
                                        }
                                    });
                        } else {
                            // 提示两次密码不一致
                            Toast.makeText(this, "Two inputted password inconsistencies", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 包含空格
                        Toast.makeText(this, "can not contain space", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 提示不能输入中文
                    Toast.makeText(this, "can not contain chinese", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 密码位数错误
                Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
            }
        } else {
         // 提示密码不能为空
            Toast.makeText(this, "Password can not be blank", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.new_pwd_show_or_hide_iv)
    void onClickNewPwdHideOrShow(ImageView v) {
        // The entry is shown as plain text exactly when its transformation is the HideReturns
        // singleton. Any other state, including the initial mask, is treated as hidden, so a tap
        // reveals it.
        if (mNewPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor back to the end of the text after the display mode changes.
            mNewPwdEt.setSelection(mNewPwdEt.getText().length()); // 设置光标位置
            v.setImageResource(HIDE_IMG) ;
        } else {
            mNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mNewPwdEt.setSelection(mNewPwdEt.getText().length()); // 设置光标位置
            v.setImageResource(SHOW_IMG) ;
        }
    }

    @OnClick(R.id.again_pwd_show_or_hide_iv)
    void onClickAgainPwdHideOrShow(ImageView v) {
        // Same toggle as the new-password eye, applied to the confirmation entry and its own icon.
        if (mAgainPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mAgainPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mAgainPwdEt.setSelection(mAgainPwdEt.getText().length()); // 设置光标位置
            v.setImageResource(HIDE_IMG) ;
        } else {
            mAgainPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mAgainPwdEt.setSelection(mAgainPwdEt.getText().length()); // 设置光标位置
            v.setImageResource(SHOW_IMG) ;
        }
    }
}
