/*
 * Shows a two-button alert with a title, an optional message, and button labels, colours and click
 * handlers set by the caller. Views are bound in onCreate, which Dialog runs on the first show()
 * or create(), so every setter here needs one of those to have run first. Both buttons go through
 * updateButton, so either one closes the dialog before the caller's listener runs.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.bravora.commonutils.dialog.CommonDialog;

public class AlertDialog extends CommonDialog {

    @BindView(R2.id.dialog_title_tv)
    TextView titleTv;
    @BindView(R2.id.dialog_content_tv)
    TextView contentTv;
    @BindView(R2.id.dialog_cancel_btn)
    Button cancelBtn;
    @BindView(R2.id.dialog_confirm_btn)
    Button confirmBtn;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_alert_layout);
        ButterKnife.bind(this);
    }

    /**
     * Overrides Dialog.setTitle so the text goes to the layout's own title view rather than the
     * window title.
     */
    @Override
    public void setTitle(int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Setting any message also makes the message view visible.
     */
    public void setContent(int resId) {
        contentTv.setText(resId);
        contentTv.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        contentTv.setText(content);
        contentTv.setVisibility(View.VISIBLE);
    }

    public void setContentColor(int color) {
        contentTv.setTextColor(color);
    }

    public void setNegativeButtonVisibility(int visibility) {
        cancelBtn.setVisibility(visibility);
    }

    public void setNegativeButton(int resId, int color, final View.OnClickListener listener) {
        cancelBtn.setText(resId);
        updateButton(cancelBtn, color, listener);
    }

    public void setNegativeButton(String content, int color, final View.OnClickListener listener) {
        cancelBtn.setText(content);
        updateButton(cancelBtn, color, listener);
    }

    public void setPositiveButton(int resId, int color, final View.OnClickListener listener) {
        confirmBtn.setText(resId);
        updateButton(confirmBtn, color, listener);
    }

    public void setPositiveButton(String content, int color, final View.OnClickListener listener) {
        confirmBtn.setText(content);
        updateButton(confirmBtn, color, listener);
    }

    /**
     * Wraps the caller's listener so that dismiss() runs first and the listener runs after it, if
     * one was given. A null listener therefore still gives a button that closes the dialog, and
     * calling this again replaces the earlier wrapper.
     */
    private void updateButton(Button button, int color, final View.OnClickListener listener) {
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
