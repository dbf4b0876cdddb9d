/*
 * Presents a modal password prompt for a device and hands the entered credentials to an
 * OnClickBtnListener. onCreate binds the views and blocks back-key and outside-tap cancel.
 * initView then reshapes the layout by hiding the subtitle, user-name field and cancel button,
 * which leaves one password field and a commit button. On commit a non-empty password is checked
 * against a chain of rules: the first failure shows a toast and keeps the dialog open, and a pass
 * sends user name and password on and dismisses. show() clears both fields each time and applies
 * an optional dim set through setDim.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.utils.LimitStringTool;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

public class DevicePwdDialog extends CommonDialog {

    private static final String TAG = DevicePwdDialog.class.getSimpleName();

    @BindView(R2.id.device_dialog_title_tv)
    public TextView mTitleTv;

    @BindView(R2.id.device_dialog_subtitle_tv)
    TextView mSubTitleTv;

    @BindView(R2.id.device_dialog_pwd_et)
    EditText mUserEt;

    @BindView(R2.id.device_dialog_confirm_pwd_et)
    public EditText mPwdEt;

    @BindView(R2.id.device_dialog_cancel_btn)
    public Button mCancelBtn;

    @BindView(R2.id.device_dialog_commit_btn)
    public Button mCommitBtn;

    private OnClickBtnListener mListener;

    /**
     * Window dim amount, where -1 means keep the theme's dim and any other value is clamped to
     * 0..1 in show().
     */
    private float mDim = -1;

    /**
     * Limit passed to LimitStringTool.limitByteCount for the user-name field, whereas the password
     * limit below is compared against String.length().
     */
    private static final int MAX_USER_NAME_LENGTH = 25;

    private static final int MAX_PASSWORD_LENGTH = 20;

    public DevicePwdDialog(@NonNull Context context) {
        super(context);
    }

    public DevicePwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_device_pwd_layout);
        ButterKnife.bind(this);
        // With cancel disabled here and the cancel button hidden in initView, the dialog itself
        // closes only through a commit that passes validation.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mTitleTv.getLayoutParams());
        if (params != null) {
            params.gravity = Gravity.CENTER;
        }
        mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_password);
        mSubTitleTv.setVisibility(View.GONE);
        mUserEt.setVisibility(View.GONE);
        mPwdEt.setHint(SrcStringManager.SRC_devicesetting_please_enter);
        ViewGroup.MarginLayoutParams pwdParams = (ViewGroup.MarginLayoutParams) mPwdEt.getLayoutParams();
        if(pwdParams != null) {
            // Margins are given in dp and converted to pixels for the screen density.
            pwdParams.topMargin = DisplayUtil.dip2px(mContext, 31);
            pwdParams.bottomMargin = DisplayUtil.dip2px(mContext, 22);
        }
        mCancelBtn.setVisibility(View.GONE);
        mCommitBtn.setBackgroundResource(R.drawable.device_seletor_button_bottom_cor);
        mCommitBtn.setText(SrcStringManager.SRC_confirm);
    }

    /**
     * Bound to the user-name field through the id device_dialog_pwd_et. When LimitStringTool
     * returns a result, the field is rewritten with that text and the cursor is moved to its
     * select position. A null result leaves the edit as typed.
     */
    @OnTextChanged(R2.id.device_dialog_pwd_et)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LimitStringTool.LimitString limited = LimitStringTool.limitByteCount(s.toString(), start, before, count, MAX_USER_NAME_LENGTH);
        if (limited != null) {
            mUserEt.setText(limited.toString());
            mUserEt.setSelection(limited.getSelectPosition());
        }
    }

    @OnClick(R2.id.device_dialog_commit_btn)
    public void OnClickConfirm(View view) {
        String username = mUserEt.getText().toString();
        String password = mPwdEt.getText().toString();

        // An empty password skips every check and is passed on as is. A non-empty one must clear
        // each rule in order, and the first failure shows its toast and returns without
        // dismissing. For example, a 21-character password stops at the length check.
        if (!TextUtils.isEmpty(password)) {

            if (password.length() > MAX_PASSWORD_LENGTH) {
                JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
                return;
            }

            if (RegularUtil.isContainChinese(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
                return;
            }

            if (RegularUtil.isContainAngle(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            }

            if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            }

            if (!RegularUtil.isDevPwdMatchCorrect(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            }

            if (!RegularUtil.isURLEncodeSupport(password)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            }
        }
        // The user-name field is hidden and cleared on each show(), so unless text is later put
        // into it the listener receives "admin".
        if (TextUtils.isEmpty(username)) {
            username = "admin";
        }
        if (mListener != null) {
            mListener.OnClickConfirm(username, password);
        }
        dismiss();
    }

    @Override
    public void show() {
        // super.show() comes first because it runs onCreate on the first call, which binds the
        // fields cleared below.
        super.show();
        mUserEt.setText("");
        mPwdEt.setText("");
        Window window = getWindow();
        if (window != null && mDim != -1) {
            // Out-of-range values are clamped and stored back, so 1.5 becomes 1.0 and -0.5 becomes
            // 0.0; exactly -1 never reaches this block.
            if (mDim < 0.f) {
                mDim = 0.f;
            } else if (mDim > 1.f) {
                mDim = 1.f;
            }
            window.setDimAmount(mDim);
        }
    }

    public void setDim(float dim) {
        mDim = dim;
    }

    public interface OnClickBtnListener {
        void OnClickConfirm(String username, String password);
    }

    public void setOnClickBtnListener(final OnClickBtnListener listener) {
        mListener = listener;
    }

    public void setUserEnable(boolean enable) {
        // Null-checked because the field exists only after onCreate; the hint colour switches
        // between two resource colours with the enabled state.
        if (mUserEt != null) {
            mUserEt.setEnabled(enable);

            if (enable) {
                mUserEt.setHintTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            } else {
                mUserEt.setHintTextColor(mContext.getResources().getColor(R.color.common_utils_black_20_transparent));
            }
        }
    }
}
