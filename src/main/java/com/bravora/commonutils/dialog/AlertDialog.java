package com.bravora.commonutils.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * The modules' message dialog: a title (hidden until a caller shows it), a message, an edit row
 * (hidden) and confirm and cancel buttons. Its views are public so a caller fills, shows or hides
 * them; they exist from construction on. A tap on confirm or cancel closes the dialog and then
 * reports the tapped button (id {@link CommonDialog#POSITIVE_ID} or
 * {@link CommonDialog#NEGATIVE_ID}) to the listener, unless the caller gave the button its own
 * click listener.
 */
public class AlertDialog extends CommonDialog {

    public TextView titleTv;
    public TextView contentTv;
    public LinearLayout editLl;
    public EditText editText;
    /** The line above the buttons; starts hidden. */
    public View line;
    public Button cancelBtn;
    public Button confirmBtn;
    /** The dialog's root and the line between its buttons (hidden at first). */
    public View alertRootLayout;
    public View dividerLine;


    public AlertDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.common_utils_dialog_alert);
        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        editLl = findViewById(R.id.alert_dialog_edit_ll);
        editText = findViewById(R.id.alert_dialog_edit_text);
        line = findViewById(R.id.dialog_line);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        alertRootLayout = findViewById(R.id.alert_root_layout);
        dividerLine = findViewById(R.id.dialog_divider_line);
        closeAndReport(cancelBtn, confirmBtn);
    }

    /**
     * The confirm button tells the listener the channel the dialog is about.
     */
    public void setOnChannelAlertDialogClickListener(final OnChannelAlertDialogClickListener listener, final int channel) {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onChannelAlertDialogClick(v, channel);
            }
        });
    }

    public interface OnChannelAlertDialogClickListener {
        void onChannelAlertDialogClick(View view, int channel);
    }

    public interface OnAlertDialogClickListener {
        /**
         * @param view the tapped button, confirm or cancel
         */
        void onAlertDialogClick(View view);
    }
}
