/*
 * Shows a dialog with a title, one editable field and two buttons, and reports taps to a single
 * OnDialogClickedListener. Both buttons go through onDialogClicked, where the listener's boolean
 * return decides whether the dialog closes. Taps on the field and changes to its focus reach the
 * same listener but cannot close the dialog. Views are bound in onCreate, so the setters and
 * getEditText need show() or create() to have run first.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.commonutils.dialog.CommonDialog;

public class InputAlertDialog extends CommonDialog {

    @BindView(R2.id.dialog_title_tv)
    TextView titleTv;
    @BindView(R2.id.dialog_content_edt)
    EditText contentEdt;
    @BindView(R2.id.dialog_cancel_btn)
    Button cancelBtn;
    @BindView(R2.id.dialog_confirm_btn)
    Button confirmBtn;

    private OnDialogClickedListener mOnClickListener;

    public InputAlertDialog(@NonNull Context context) {
        super(context);
    }

    public InputAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_input_layout);
        ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        // Clears any typed text on every close so the next show starts empty. The null check lets
        // dismiss() run even before onCreate has bound the field.
        if (contentEdt != null && !TextUtils.isEmpty(contentEdt.getText().toString())) {
            contentEdt.setText("");
        }
        super.dismiss();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setEditHint(String content) {
        contentEdt.setHint(content);
    }

    public void setEditHint(int resId) {
        contentEdt.setHint(resId);
    }

    public String getEditText() {
        return contentEdt.getText().toString();
    }

    public void setNegativeButtonVisibility(int visibility) {
        cancelBtn.setVisibility(visibility);
    }

    public void setPositiveButtonVisibility(int visibility) {
        confirmBtn.setVisibility(visibility);
    }

    public void setNegativeButton(int resId) {
        cancelBtn.setText(resId);
    }

    public void setNegativeButton(String content) {
        cancelBtn.setText(content);
    }

    public void setPositiveButton(int resId) {
        confirmBtn.setText(resId);
    }

    public void setPositiveButton(String content) {
        confirmBtn.setText(content);
    }

    public void setNegativeButton(int resId, int color) {
        cancelBtn.setText(resId);
        cancelBtn.setTextColor(color);
    }

    public void setNegativeButton(String content, int color) {
        cancelBtn.setText(content);
        cancelBtn.setTextColor(color);
    }

    public void setPositiveButton(int resId, int color) {
        confirmBtn.setText(resId);
        confirmBtn.setTextColor(color);
    }

    public void setPositiveButton(String content, int color) {
        confirmBtn.setText(content);
        confirmBtn.setTextColor(color);
    }

    public void setEditMaxLine(int maxLine) {
        // Zero or negative values leave the field unchanged. Exactly 1 also turns on single-line
        // mode, while 3 only caps the line count.
        if (maxLine > 0) {
            contentEdt.setMaxLines(maxLine);

            if (maxLine == 1) {
                contentEdt.setSingleLine(true);
            }
        }
    }

    @OnClick({R2.id.dialog_cancel_btn, R2.id.dialog_confirm_btn})
    public void onDialogClicked(View view) {
        // With no listener, either button closes the dialog. With a listener, the dialog closes
        // only when it returns true, so returning false keeps it open with its text intact.
        if (mOnClickListener == null || mOnClickListener.onDialogClicked(view)) {
            dismiss();
        }
    }

    @OnClick(R2.id.dialog_content_edt)
    public void onEditClicked(View view) {
        // The listener's return value is ignored here, so taps on the field never close the
        // dialog.
        if (mOnClickListener != null) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    @OnFocusChange(R2.id.dialog_content_edt)
    public void onEditFocusChange(View view) {
        // Runs on both gaining and losing focus, because the binding drops the focus flag. The
        // listener can check view.hasFocus() to tell the two apart.
        if (mOnClickListener != null) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    public void setOnClickListener(OnDialogClickedListener listener) {
        mOnClickListener = listener;
    }

    public interface OnDialogClickedListener {
        boolean onDialogClicked(View view);
    }
}
