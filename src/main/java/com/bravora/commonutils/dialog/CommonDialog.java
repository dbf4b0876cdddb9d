package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.bravora.commonutils.R;

/**
 * Base of the modules' dialogs: a floating window without title bar on a transparent background,
 * which keeps the context it was built with for its subclasses.
 */
public class CommonDialog extends Dialog {

    /** Id of the confirm button of the modules' alert layouts; click listeners compare against it. */
    public static final int POSITIVE_ID = R.id.dialog_confirm_btn;
    /** Id of the cancel button of the modules' alert layouts. */
    public static final int NEGATIVE_ID = R.id.dialog_cancel_btn;

    protected Context mContext;

    private AlertDialog.OnAlertDialogClickListener mOnAlertDialogClickListener;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.CommonUtilsAlertDialog);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setOnAlertDialogClickListener(AlertDialog.OnAlertDialogClickListener listener) {
        mOnAlertDialogClickListener = listener;
    }

    /**
     * Makes a tap on each of the buttons close the dialog and then report the tapped button to
     * the listener set with {@link #setOnAlertDialogClickListener}, if any.
     */
    protected void closeAndReport(View... buttons) {
        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnAlertDialogClickListener != null) {
                    mOnAlertDialogClickListener.onAlertDialogClick(v);
                }
            }
        };
        for (View button : buttons) {
            button.setOnClickListener(buttonListener);
        }
    }
}
