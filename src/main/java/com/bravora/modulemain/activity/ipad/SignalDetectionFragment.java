/*
 * Shows the signal dialog's layout in place as a pane and hands its clicks to the host.
 * onCreateView inflates the layout, keeps its views in public fields and routes the back area and
 * the bottom button to onClick, which passes the view on when the host activity is a
 * DeviceSignalSettingDialog.DialogBtnListener. The host resets the pane with initBase and writes
 * the test's text into the fields, so onCreateView must run before either.
 */
package com.bravora.modulemain.activity.ipad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.DeviceSignalSettingDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The signal detection pane of a channel's settings: the views of the signal dialog shown in
 * place, whose buttons go to the host screen (a DeviceSignalSettingDialog.DialogBtnListener),
 * which runs the test and writes its result into the pane.
 */
public class SignalDetectionFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreateView fills them; public so the host can write the test's progress and
     * result straight into them.
     */
    public TextView titleTv;
    public View dialogTitleLine;
    public LinearLayout dialogContentLl;
    public TextView dialogFirstTv;
    public TextView dialogSecondTv;
    public TextView dialogMiddleTv;
    public TextView dialogBottomBtn;
    public TextView dialogThirdTv;

    private SettingCallInfo settingCallInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_dialog_signal_setting_layout, container, false);
        titleTv = view.findViewById(R.id.dialog_title_tv);
        dialogTitleLine = view.findViewById(R.id.dialog_title_line);
        dialogContentLl = view.findViewById(R.id.dialog_content_ll);
        dialogFirstTv = view.findViewById(R.id.dialog_content_first_tv);
        dialogSecondTv = view.findViewById(R.id.dialog_content_second_tv);
        dialogMiddleTv = view.findViewById(R.id.dialog_middle_tv);
        dialogBottomBtn = view.findViewById(R.id.dialog_bottom_tv);
        dialogThirdTv = view.findViewById(R.id.dialog_content_third_tv);
        // Both clickable views report to the same onClick, so the host tells them apart by the
        // view it receives.
        view.findViewById(R.id.dialog_voice_back_fl).setOnClickListener(this);
        dialogBottomBtn.setOnClickListener(this);
        return view;
    }

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    /**
     * Puts the pane in its start state: empty title, prompt shown in the middle text, bottom
     * button labelled to start the test; before onCreateView these views are null and this throws.
     */
    public void initBase() {
        titleTv.setText("");
        dialogMiddleTv.setVisibility(View.VISIBLE);
        dialogMiddleTv.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_click));
        dialogBottomBtn.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_Start_test));
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped when the host is not a listener, and while detached, since
        // getActivity is then null and instanceof fails.
        if (getActivity() instanceof DeviceSignalSettingDialog.DialogBtnListener) {
            ((DeviceSignalSettingDialog.DialogBtnListener) getActivity()).onClickBtn(view);
        }
    }
}
