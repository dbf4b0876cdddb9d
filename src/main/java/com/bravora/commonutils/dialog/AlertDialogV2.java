package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * An alert with a title, a message, a check row and two buttons, all filled and wired by the
 * caller after show(); notRemind holds the caller's check state. The confirm button has the id
 * {@link CommonDialog#POSITIVE_ID}.
 */
public class AlertDialogV2 extends CommonDialog {

    public boolean notRemind;

    public TextView titleTv;
    public TextView contentTv;
    public LinearLayout checkLl;
    public ImageView checkIv;
    public TextView checkTv;
    public Button cancelBtn;
    public Button confirmBtn;

    public AlertDialogV2(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_alert_v2);

        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        checkLl = findViewById(R.id.dialog_check_ll);
        checkIv = findViewById(R.id.dialog_check_iv);
        checkTv = findViewById(R.id.dialog_check_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
    }
}
