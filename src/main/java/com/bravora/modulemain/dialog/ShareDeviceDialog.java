/*
 * Holds a share link, its expiry, and the device's name and ID. update, updateDeviceID and
 * updateDeviceName may be called in any order, before or after onCreate: each stores its value and
 * calls refresh, which writes all four texts once the views exist. The share button closes the
 * dialog, tells the listener if one is set, and then opens the system chooser with the link as
 * plain text.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a share link made for a device (its name, ID, the link and how long it is valid) and hands
 * the link to another app with the system share sheet.
 */
public class ShareDeviceDialog extends CommonDialog {

    private TextView mNameTv;
    private TextView mIdTv;
    private TextView mUrlTv;
    private TextView mValidTv;

    private String mUrl;
    private boolean mForever;
    /**
     * Used only when mForever is false.
     */
    private long mValidTime;
    private String mDeviceId;
    private String mDeviceName;

    private ClickListener mClickListener;

    public ShareDeviceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_device_layout);

        TextView titleTv = findViewById(R.id.dialog_title_tv);
        mNameTv = findViewById(R.id.share_device_name_tv);
        mIdTv = findViewById(R.id.share_device_id_tv);
        mUrlTv = findViewById(R.id.share_url_tv);
        mValidTv = findViewById(R.id.share_valid_tv);
        Button cancelBtn = findViewById(R.id.dialog_cancel_btn);
        Button shareBtn = findViewById(R.id.dialog_confirm_btn);

        titleTv.setText(SrcStringManager.SRC_share);
        cancelBtn.setText(SrcStringManager.SRC_cancel);
        shareBtn.setText(SrcStringManager.SRC_share);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser starts after the dismiss and after the listener call, so the
                // listener runs before the other app opens.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.shareClicked();
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // Only the link is sent, not the device name or ID.
                send.putExtra(Intent.EXTRA_TEXT, mUrl);
                IntentUtils.startActivity(mContext, Intent.createChooser(send, mContext.getString(SrcStringManager.SRC_share)));
            }
        });
        refresh();
    }

    /**
     * @param url       the share link
     * @param isForever whether the link never expires
     * @param validTime when a limited link expires, in milliseconds since 1970
     */
    public void update(String url, boolean isForever, long validTime) {
        mUrl = url;
        mForever = isForever;
        mValidTime = validTime;
        refresh();
    }

    public void updateDeviceID(String deviceId) {
        mDeviceId = deviceId;
        refresh();
    }

    public void updateDeviceName(String deviceName) {
        mDeviceName = deviceName;
        refresh();
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    private void refresh() {
        // All four views are set together in onCreate, so checking one is enough: before onCreate,
        // refresh keeps the stored values and returns.
        if (mUrlTv == null) {
            return;
        }
        mNameTv.setText(mDeviceName);
        mIdTv.setText(mDeviceId);
        mUrlTv.setText(mUrl);
        // A forever link ignores mValidTime.
        if (mForever) {
            mValidTv.setText(R.string.widgets_share_forever);
        } else {
            // Formats in the default locale and time zone. For example, a time of 0, the value
            // before update is called, shows 1970-01-01 00:00 UTC shifted to the local zone.
            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(mValidTime));
            // The formatted time fills the placeholder of the valid-until string.
            mValidTv.setText(mContext.getString(R.string.widgets_share_valid_until, end));
        }
    }

    public interface ClickListener {
        /**
         * The link is being handed to another app.
         */
        void shareClicked();
    }
}
