/*
 * Shows a modal dialog that asks for a device password twice, checks it, and reports either the
 * password or a cancel to an OnClickBtnListener. onCreate binds the views and sets texts and
 * hints. In right-to-left locales it swaps the two button backgrounds. It also attaches a watcher
 * to each field that trims typing beyond MAX_PASSWORD_LENGTH. OnClickConfirm runs its checks in a
 * fixed order. The first failure shows a toast and keeps the dialog open. Calling hideCancelButton
 * removes the skip path and makes empty passwords fail.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.text.TextUtilsCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.dalvafen.device.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class SetDevicePwdDialog extends CommonDialog {

    private static final String TAG = "SetDevicePwdDialog";
    /**
     * Used both by the per-field watcher, which trims inserted text, and by OnClickConfirm, which
     * rejects anything longer.
     */
    private static final int MAX_PASSWORD_LENGTH = 20;

    @BindView(R2.id.device_dialog_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.device_dialog_subtitle_tv)
    TextView mSubTitleTv;
    @BindView(R2.id.device_dialog_pwd_et)
    EditText mPwdEt;
    @BindView(R2.id.device_dialog_confirm_pwd_et)
    EditText mConfirmPwdEt;
    @BindView(R2.id.device_dialog_cancel_btn)
    Button mCancelBtn;
    @BindView(R2.id.device_dialog_commit_btn)
    Button mCommitBtn;

    private OnClickBtnListener mListener;

    /**
     * True until hideCancelButton runs; while true, empty fields are not rejected by the first
     * check in OnClickConfirm.
     */
    private boolean mAllowEmpty = true;

    public SetDevicePwdDialog(@NonNull Context context) {
        super(context);
    }

    public SetDevicePwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalvafen.device.R.layout.device_dialog_device_pwd_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
    }

    private void initView() {
        mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
        mSubTitleTv.setText(SrcStringManager.SRC_adddevice_for_security_password);

        mPwdEt.setHint(SrcStringManager.SRC_password);
        mConfirmPwdEt.setHint(SrcStringManager.SRC_userInfo_password_determine);

        // The cancel button is labelled as a skip, and OnClickCancel dismisses without a password.
        mCancelBtn.setText(SrcStringManager.SRC_splash_skip);
        mCommitBtn.setText(SrcStringManager.SRC_confirm);

        if (DisplayUtil.USE_UNION_ENTRANCE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER;
            }
            Resources res = mContext.getResources();
            // In union-entrance mode these hints replace the ones set above, combining the field
            // name and the enter prompt with ": ".
            mPwdEt.setHint(res.getString(SrcStringManager.SRC_password) + ": " + res.getString(SrcStringManager.SRC_devicesetting_please_enter));
            mConfirmPwdEt.setHint(res.getString(SrcStringManager.SRC_userInfo_password_determine) + ": " + res
				.getString(SrcStringManager.SRC_devicesetting_please_enter));
        }

        // The layout mirrors in right-to-left locales, so the backgrounds are swapped to stay with
        // the same screen positions.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Drawable commitBg = mCommitBtn.getBackground();
            mCommitBtn.setBackground(mCancelBtn.getBackground());
            mCancelBtn.setBackground(commitBg);
        }

        // Each field gets its own watcher instance because the watcher stores the last change's
        // positions between callbacks.
        mPwdEt.addTextChangedListener(new MyTextWatcher());
        mConfirmPwdEt.addTextChangedListener(new MyTextWatcher());
    }

    @OnClick(R2.id.device_dialog_cancel_btn)
    public void OnClickCancel(View view) {
        if (null != mListener) {
            mListener.OnClickCancel();
        }
        dismiss();
    }

    @OnClick(R2.id.device_dialog_commit_btn)
    public void OnClickConfirm(View view) {
        final String password = mPwdEt.getText().toString();
        final String passwordAssure = mConfirmPwdEt.getText().toString();

        // Checks run in this order and stop at the first failure, so a too-long password with
        // Chinese characters reports only the length problem.
        if((!mAllowEmpty)
                && (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAssure))){
            JAToast.show(getContext(), SrcStringManager.SRC_adddevice_device_password_cannot_be_empty);
            return;
        }

        // Covers over-long text the watchers did not trim, since they act only when a change
        // inserts more than it removes.
        if(password.length() > MAX_PASSWORD_LENGTH || passwordAssure.length() > MAX_PASSWORD_LENGTH) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            return;
        }

        if(RegularUtil.isContainChinese(password) || RegularUtil.isContainChinese(passwordAssure)){
            JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
            return;
        }

        if(RegularUtil.isContainAngle(password) || RegularUtil.isContainAngle(passwordAssure)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if(RegularUtil.isContainUnsupportedSpecialChar(password) || RegularUtil.isContainUnsupportedSpecialChar(passwordAssure)){
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if(!RegularUtil.isDevPwdMatchCorrect(password) || !RegularUtil.isDevPwdMatchCorrect(passwordAssure)){
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        if(!RegularUtil.isURLEncodeSupport(password) || !RegularUtil.isURLEncodeSupport(passwordAssure)){
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return;
        }

        // Content checks come first, so a mismatch is reported only when both entries are
        // individually acceptable.
        if(!password.equals(passwordAssure)){
            JAToast.show(getContext(), SrcStringManager.SRC_password_not_agree);
            return;
        }

        // Only a fully checked password reaches the listener; the dialog then dismisses whether or
        // not a listener is set.
        if (null != mListener) {
            mListener.OnClickConfirm(password);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Both fields are cleared on every show so an earlier entry is never resubmitted.
        mPwdEt.setText("");
        mConfirmPwdEt.setText("");
    }


    /**
     * Acts only while cancel is visible, so repeat calls change nothing; afterwards empty
     * passwords fail and the lone commit button gets a bottom-corner background.
     */
    public void hideCancelButton() {
        if (mCancelBtn.getVisibility() != View.GONE) {
            mAllowEmpty = false;
            mCancelBtn.setVisibility(View.GONE);
            mCommitBtn.setBackgroundResource(com.dalvafen.device.R.drawable.device_seletor_button_bottom_cor);
        }
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        this.mListener = listener;
    }

    /**
     * onTextChanged records where the last change happened and afterTextChanged uses it to cut the
     * overflow out of the inserted text.
     */
    private class MyTextWatcher implements TextWatcher {

        private int mStart;
        private int mBefore;
        private int mCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mStart = start;
            mBefore = before;
            mCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Worked example: 18 characters, paste 5 at position 10 gives start 10, before 0,
            // count 5, length 23. overstepNum is 3, deleteStart is 10 + 5 - 3 = 12, deleteEnd 15,
            // so the last three pasted characters go and 20 remain.
            if (s.length() > MAX_PASSWORD_LENGTH) {
                if (mCount > mBefore) {
                    int overstepNum = s.length() - MAX_PASSWORD_LENGTH;
                    int deleteStart = mStart + mCount - overstepNum;
                    int deleteEnd = deleteStart + overstepNum;
                    // The delete fires the watcher again, but the text is then at the limit, so no
                    // further trimming happens.
                    s.delete(deleteStart, deleteEnd);

                    JAToast.show(getContext(),SrcStringManager.SRC_password_tips_length);
                }
            }
        }

    }


    /**
     * OnClickCancel comes from the cancel button and OnClickConfirm only after every check passes;
     * both are followed by dismiss.
     */
    public interface OnClickBtnListener {

        void OnClickCancel();

        void OnClickConfirm(String pwd);

    }
}
