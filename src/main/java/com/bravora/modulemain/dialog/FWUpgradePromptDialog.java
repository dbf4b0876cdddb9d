/*
 * Shows a one-button notice whose body names a device. The name may be set before or after the
 * dialog is created, because onCreate and setDeviceName both call updateContent, which writes only
 * once the content view exists.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Tells that a device took the firmware upgrade and is now upgrading.
 */
public class FWUpgradePromptDialog extends CommonDialog {

    private TextView mContentTv;
    private String mDeviceName;

    public FWUpgradePromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_fw_upgrade_prompt_layout);

        TextView titleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        Button confirmBtn = findViewById(R.id.dialog_confirm_btn);

        titleTv.setText(SrcStringManager.SRC_devSettings_deviceUpdate);
        confirmBtn.setText(SrcStringManager.SRC_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Applies a name that was set before the views existed.
        updateContent();
    }

    public void setDeviceName(String name) {
        mDeviceName = name;
        updateContent();
    }

    private void updateContent() {
        // Before onCreate this view is null, so the name is only stored and onCreate writes it
        // later.
        if (mContentTv != null) {
            // A null name becomes an empty string in the formatted message, not the text null.
            mContentTv.setText(mContext.getString(R.string.widgets_fw_upgrading, mDeviceName == null ? "" : mDeviceName));
        }
    }
}
