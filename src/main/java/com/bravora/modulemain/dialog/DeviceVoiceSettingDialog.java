/*
 * Hosts the record, left and right buttons of a voice-recording dialog and hands every raw touch
 * on them to one listener, which decides what each press does. The dialog does no recording
 * itself. The title and chronometer fields are public so the caller can update them once
 * onCreateView has filled them. A separate dismiss listener tells the caller when the dialog
 * closes.
 */
package com.bravora.modulemain.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.bravora.modulemain.R;

/**
 * The recording of the user's own alarm ring: hold the record button to record, then play the
 * clip (left) or use it (right). Each touch of these goes to the listener.
 */
public class DeviceVoiceSettingDialog extends DialogFragment implements View.OnTouchListener {

    public interface OnTouchVoiceDialogListener {
        void onTouchVoiceButton(View view, MotionEvent event, String des);
    }

    /**
     * Null until onCreateView runs, so the caller must not use it or the chronometer before the
     * view exists.
     */
    public TextView dialogTitleTv;
    public Chronometer dialogCountTimeTv;
    private OnTouchVoiceDialogListener mListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public void setOnTouchVoiceDialogListener(OnTouchVoiceDialogListener listener) {
        mListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_dialog_voice_setting_layout, container, false);
        dialogTitleTv = view.findViewById(R.id.dialog_title_tv);
        dialogCountTimeTv = view.findViewById(R.id.dialog_count_time_tv);
        // All three views share this one handler, so the listener tells them apart by the View
        // passed in.
        view.findViewById(R.id.dialog_voice_record_fl).setOnTouchListener(this);
        view.findViewById(R.id.dialog_voice_left_tv).setOnTouchListener(this);
        view.findViewById(R.id.dialog_voice_right_tv).setOnTouchListener(this);
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mListener != null) {
            // Every event, whether down, move or up, is passed on with an empty description.
            mListener.onTouchVoiceButton(v, event, "");
        }
        // Returning true consumes the event even with no listener set. The views never handle the
        // touch themselves (no click fires), and the listener gets the whole gesture.
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The super call comes first, so the fragment finishes dismissing before the caller's
        // listener runs.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }
}
