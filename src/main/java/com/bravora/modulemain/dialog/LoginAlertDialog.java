/*
 * Sets the shared AlertDialog's title, message and button texts in the constructor and sends a tap
 * on the positive button to the login screen through the router.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.View;

import com.chenenyu.router.Router;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Tells a user of the experience mode that the function needs an account; confirm opens the login
 * screen.
 */
public class LoginAlertDialog extends AlertDialog {

    public LoginAlertDialog(Context context) {
        super(context);

        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
        contentTv.setText(R.string.widgets_login_required);
        cancelBtn.setText(SrcStringManager.SRC_cancel);
        confirmBtn.setText(SrcStringManager.SRC_confirm);
        // Only the positive button acts here; any other id, such as cancel, does nothing in this
        // handler.
        setOnAlertDialogClickListener(new OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (view.getId() == POSITIVE_ID) {
                    // The target is named by a string path, so a renamed login activity fails only
                    // at run time, not at compile time.
                    Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").go(mContext);
                }
            }
        });
    }
}
