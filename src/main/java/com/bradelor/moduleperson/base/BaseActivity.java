package com.bradelor.moduleperson.base;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingDialog;

/**
 * Base of the person module's screens: the title bar (common_title_* ids of the layout), the
 * loading dialog and the tag of the running server call.
 */
public class BaseActivity extends CommonActivity {

    /**
     * Tag of the server call in flight, 0 when none.
     */
    protected long mHttpTag;

    /**
     * The colour of the title bar (the module's title bars are white); a web page whose ODM head
     * colour differs takes over the status bar.
     */
    protected int themeColor = Color.WHITE;

    private LoadingDialog mLoadingDialog;

    /**
     * Finishes the screen when the title's back button is tapped.
     */
    public void bindBack() {
        View back = findViewById(R.id.common_title_back_fl);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setThemeTitle(@StringRes int resId) {
        setThemeTitle(getSourceString(resId));
    }

    protected void setThemeTitle(String title) {
        TextView titleTv = findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    protected void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseActivity.this);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    protected void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
