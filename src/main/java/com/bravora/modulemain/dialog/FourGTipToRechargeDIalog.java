package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * A prompt about a 4G device's mobile data with a "do not remind me" box; the caller fills the
 * texts after show(). Either button closes the dialog and then reports the tapped button (the
 * confirm button has the id R.id.dialog_confirm_btn).
 */
public class FourGTipToRechargeDIalog extends CommonDialog {

    public TextView titleTv;
    public TextView contentTv;
    public CheckBox checkBox;
    public TextView checkBoxTv;
    public Button cancelBtn;
    public Button confirmBtn;
    /** The row of the two buttons, with a divider between them. */
    public LinearLayout mBottomLayout;


    public FourGTipToRechargeDIalog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_four_g_tip_layout);

        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        checkBox = findViewById(R.id.dialog_check_cb);
        checkBoxTv = findViewById(R.id.dialog_check_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        mBottomLayout = findViewById(R.id.dialog_bottom_ll);

        checkBoxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.toggle();
            }
        });
        closeAndReport(cancelBtn, confirmBtn);
    }
}
