/*
 * Shows a bottom sheet dialog fragment that offers to start a device signal test. onCreateView
 * sets the window animation, inflates and binds the layout, and fills in two localized texts.
 * onStart then pins the window to the bottom at full width with a transparent background. Both the
 * back area and the bottom button report to one DialogBtnListener with the clicked view, but only
 * the back area also dismisses.
 */
package com.bravora.modulemain.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class DeviceSignalSettingDialog extends DialogFragment {

    @BindView(R2.id.dialog_title_tv)
    public TextView titleTv;

    @BindView(R2.id.dialog_title_line)
    public View dialogTitleLine;

    @BindView(R2.id.dialog_content_ll)
    public LinearLayout dialogContentLl;

    @BindView(R2.id.dialog_content_first_tv)
    public TextView dialogFirstTv;

    @BindView(R2.id.dialog_content_second_tv)
    public TextView dialogSecondTv;

    @BindView(R2.id.dialog_middle_tv)
    public TextView dialogMiddleTv;

    @BindView(R2.id.dialog_bottom_tv)
    public TextView dialogBottomBtn;

    @BindView(R2.id.dialog_content_third_tv)
    public TextView dialogThirdTv;

    private DialogBtnListener mListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window animation is set here, before the dialog is shown, so it takes effect on
        // entry. getDialog() is non-null at this point only while the fragment is being shown as a
        // dialog.
        getDialog().getWindow().getAttributes().windowAnimations =  R.style.common_dialog_fragment_bottom_default;

        // Inflating with a null parent means the root's layout_* attributes are ignored; the size
        // is set in onStart instead.
        View view = inflater.inflate(R.layout.main_dialog_signal_setting_layout, null);

        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity together with MATCH_PARENT width makes the dialog span the screen along
        // the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The transparent background removes the default window frame, so only the layout's own
        // drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        dialogMiddleTv.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_click));
        dialogBottomBtn.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_Start_test));
    }

    @OnClick(R2.id.dialog_voice_back_fl)
    void onClickDialogCancelVoid(View view) {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing. It gets the back view, and can tell it from the bottom button by id.
        dismiss();

        if (mListener != null) {
            mListener.onClickBtn(view);
        }
    }

    @OnClick(R2.id.dialog_bottom_tv)
    void onClickBtn(View view) {
        // The bottom button does not dismiss, so the listener decides whether the dialog stays
        // open.
        if (mListener != null) {
            mListener.onClickBtn(view);
        }
    }

    public void setOnClickBtnListener(DialogBtnListener listener) {
        this.mListener = listener;
    }

    /**
     * The same callback serves both clickable views, and the View argument is the only way to tell
     * them apart.
     */
    public interface DialogBtnListener {
        void onClickBtn(View view);
    }

}
