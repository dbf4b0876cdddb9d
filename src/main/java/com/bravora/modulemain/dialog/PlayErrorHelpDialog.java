package com.bravora.modulemain.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Tells the user what to check when the video does not play (the device's power and network, its
 * password), with a button that closes it.
 */
public class PlayErrorHelpDialog extends CommonDialog {

    public PlayErrorHelpDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.main_dialog_play_error_help_layout);
        findViewById(R.id.play_error_help_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        resize();
    }

    /**
     * Fits the dialog to the screen again, e.g. after the phone turned.
     */
    public void resize() {
        Window window = getWindow();
        if (window != null) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
