package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.chenenyu.router.Router;
import com.dalvafen.device.R;

/**
 * Base of the device module's screens: the shared title bar (common_title_tv, and
 * common_title_back_fl, which asks {@link #onBackClicked()} and otherwise closes the screen), a
 * loading dialog, toasts, and the way back to the home screen.
 */
public class BaseActivity extends CommonActivity {

    private LoadingDialog mLoadingDialog;

    protected void setBaseTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }

    /**
     * The title bar's back button: onBackClicked, or finish when it has not handled the click.
     */
    protected void bindBack() {
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackClicked()) {
                    finish();
                }
            }
        });
    }

    /**
     * @return true when the title bar's back click was handled here
     */
    protected boolean onBackClicked() {
        return false;
    }

    protected void showLoading() {
        showLoading(true);
    }

    protected void showLoading(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back to the home screen, closing the add screens above it; result tells its device list
     * ("from" 1) whether a device was added, which makes it load the list again.
     */
    protected void backToFirstActivity(boolean result) {
        backToMain(1, result);
    }

    /**
     * Back to the home screen, closing the add screens above it, with this "from" and result.
     */
    protected void backToMain(int from, boolean result) {
        dismissLoading();
        Router.build("com.bravora.modulemain.activity.MainActivity")
                .with("from", from)
                .with("result", result)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .go(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
