package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * An alert with a title, a message, a "do not remind me" check row and cancel/confirm buttons. The
 * views exist once the dialog has been shown for the first time. Either button closes the dialog
 * and then reports the tapped button to the listener.
 */
public class CheckAlertDialog extends CommonDialog {

    public TextView titleTv;
    public TextView contentTv;
    public TextView checkTv;
    public Button cancelBtn;
    public Button confirmBtn;

    private LinearLayout mCheckLl;
    private ImageView mCheckIv;

    private boolean mChecked;
    private int mCheckedRes = R.mipmap.icon_checklist;
    private int mUncheckedRes = R.mipmap.icon_no_checklist;


    public CheckAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_check_alert);

        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        checkTv = findViewById(R.id.dialog_check_tv);
        mCheckIv = findViewById(R.id.dialog_check_iv);
        mCheckLl = findViewById(R.id.dialog_check_ll);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);

        mCheckLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
        closeAndReport(cancelBtn, confirmBtn);

        updateCheckIcon();
    }

    /**
     * Sets the check state and the two icons that show it from now on.
     */
    public void setChecked(boolean checked, int checkedRes, int uncheckedRes) {
        mCheckedRes = checkedRes;
        mUncheckedRes = uncheckedRes;
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateCheckIcon();
    }

    public boolean getChecked() {
        return mChecked;
    }

    private void updateCheckIcon() {
        if (mCheckIv != null) {
            mCheckIv.setImageResource(mChecked ? mCheckedRes : mUncheckedRes);
        }
    }
}
