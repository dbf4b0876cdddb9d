/*
 * Shows a one-button hint whose body text depends on a type. setType may come before or after
 * onCreate, because both call updateContent, which writes only once the content view exists.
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
 * Explains why a gateway channel's camera does not answer: type 1 when it sleeps because motion
 * sensing (PIR) wakes it, type 0 when it is off.
 */
public class PIRHintDialog extends CommonDialog {

    public static final int TYPE_OFFLINE = 0;
    public static final int TYPE_SLEEPING = 1;

    private TextView mTitleTv;
    private TextView mContentTv;
    /**
     * Defaults to offline, so a dialog shown without setType shows the offline text.
     */
    private int mType = TYPE_OFFLINE;

    public PIRHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_pir_hint_layout);

        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        Button confirmBtn = findViewById(R.id.dialog_confirm_btn);

        mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
        confirmBtn.setText(SrcStringManager.SRC_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateContent();
    }

    public void setType(int type) {
        mType = type;
        updateContent();
    }

    private void updateContent() {
        if (mContentTv != null) {
            // Only TYPE_SLEEPING picks the sleeping text. 0 and any other value fall back to the
            // offline text, e.g. setType(2) shows offline.
            mContentTv.setText(mType == TYPE_SLEEPING ? R.string.widgets_pir_hint_sleeping : R.string.widgets_pir_hint_offline);
        }
    }
}
