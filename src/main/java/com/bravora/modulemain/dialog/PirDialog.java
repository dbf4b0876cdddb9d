/*
 * Asks the user to confirm a motion-sensing change for one device channel and, on confirm, sends
 * it through the device's option session. setData fixes the device, channel and target state,
 * which also chooses the prompt text. commit copies these before the asynchronous call. The
 * session callback is moved to the main thread through a handler before it reports success to the
 * listener or shows a failure toast.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Asks whether to turn a channel's motion sensing (PIR) on or off; confirm sends the change to the
 * device and reports success with the new state (1 on, 0 off).
 */
public class PirDialog extends CommonDialog {

    /**
     * Bound to the main looper because the listener and the toast touch the UI, while the session
     * callback's thread is not fixed here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mContentTv;
    private DeviceWrapper mDevice;
    private int mChannel;
    /**
     * The state to set, not the current one: true asks to turn sensing on.
     */
    private boolean mOn;
    private OnPirDialogClickListener mListener;

    public PirDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_pir_layout);

        mContentTv = findViewById(R.id.dialog_content_tv);
        Button cancelBtn = findViewById(R.id.dialog_cancel_btn);
        Button confirmBtn = findViewById(R.id.dialog_confirm_btn);
        cancelBtn.setText(SrcStringManager.SRC_cancel);
        confirmBtn.setText(SrcStringManager.SRC_confirm);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so the result arrives after it is
                // gone; the toast therefore uses mContext, not the dialog's views.
                dismiss();
                commit();
            }
        });
        updateContent();
    }

    public void setOnPirDialogClickListener(OnPirDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * The channel of the device whose motion sensing is to be turned on or off.
     */
    public void setData(DeviceWrapper device, int channel, boolean on) {
        mDevice = device;
        mChannel = channel;
        mOn = on;
        updateContent();
    }

    private void updateContent() {
        if (mContentTv != null) {
            mContentTv.setText(mOn ? R.string.widgets_pir_turn_on : R.string.widgets_pir_turn_off);
        }
    }

    private void commit() {
        // Local copies, so a later setData cannot change which device, channel or state the
        // callback reports.
        final DeviceWrapper device = mDevice;
        final int channel = mChannel;
        final boolean on = mOn;
        // Without a prior setData call, confirm silently does nothing.
        if (device == null) {
            return;
        }
        // The session authenticates with the device password, sets PIR for this channel and closes
        // itself when finished; commit sends it.
        device.getDevice().getOptions(channel).newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enablePIR(on)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, final int code, int messageID, int sessionChannel) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 means success. Any other code shows the save-failed toast
                                // and does not call the listener.
                                if (code == 0) {
                                    if (mListener != null) {
                                        // Reports 1 when sensing was turned on and 0 when it was
                                        // turned off.
                                        mListener.onSuccess(device, channel, on ? 1 : 0);
                                    }
                                } else {
                                    JAToast.show(mContext, mContext.getString(SrcStringManager.SRC_setting_save_failed));
                                }
                            }
                        });
                    }
                })
                .commit();
    }

    public interface OnPirDialogClickListener {
        /**
         * @param status the channel's motion sensing now: 1 on, 0 off
         */
        void onSuccess(DeviceWrapper device, int channel, int status);
    }
}
