package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bravora.commonutils.R;

/**
 * A small spinner shown over a screen while it waits for an answer. The back key closes it (which
 * calls the dismiss listener, so a screen can leave when the user gives up waiting); a touch
 * outside does not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CommonUtilsLoadingDialog);
        setContentView(R.layout.common_utils_dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
