/*
 * Shows a volume screen with two seek bars, one for a device's receive volume and one for its
 * emitted volume, and writes the user's choice into an option-setting session. onCreateView
 * inflates the layout, sets the localized titles and registers the fragment as the listener of
 * both bars. initBase then reads the device's options, takes the session and fills the bars. When
 * a drag ends, the value goes to the session and the optional SettingCallInfo is notified with the
 * stored type.
 */
package com.bravora.modulemain.activity.ipad;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 音量调整
 */
public class AudioVolumeFragment extends Fragment implements
        SeekBar.OnSeekBarChangeListener {
    protected Context mContext;
    protected View mRootView;

    TextView mTitle, mInputTv, mOutputTv;
    SeekBar mInputBar, mOutputBar;

    LinearLayout inputLayput,outputLayput;

    private SetOptionSession mSetSession;


    private SettingCallInfo settingCallInfo;

    /**
     * Passed to settingCallInfo.updateInfo after each drag; initBase replaces the default 16.
     */
    private int typeAct = 16;

    public void setSettingCallInfo(SettingCallInfo settingCallInfo) {
        this.settingCallInfo = settingCallInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mContext = getContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_activity_volum_layout, null);

        mTitle = mRootView.findViewById(R.id.common_title_tv);
        mInputTv = mRootView.findViewById(R.id.item_input_tv);
        mOutputTv = mRootView.findViewById(R.id.item_output_tv);
        mInputBar = mRootView.findViewById(R.id.input_seek_bar);
        mOutputBar = mRootView.findViewById(R.id.output_seek_bar);

        inputLayput =  mRootView.findViewById(R.id.inputLayput);
        outputLayput =  mRootView.findViewById(R.id.outputLayput);


        mTitle.setText(SrcStringManager.SRC_devicesetting_device_volume);
        mInputTv.setText(SrcStringManager.SRC_devicesetting_device_receive_volume);
        mOutputTv.setText(SrcStringManager.SRC_devicesetting_device_emitted_volume);

        mInputBar.setOnSeekBarChangeListener(this);
        mOutputBar.setOnSeekBarChangeListener(this);

        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Call this after onCreateView, since it writes to the views found there, and before any drag
     * ends, since onStopTrackingTouch uses mSetSession. Only a row whose volume comes back
     * non-null is made visible and given that progress.
     */
    public void initBase(int type, DeviceWrapper deviceWrapper) {
        typeAct = type;
        Options options = deviceWrapper.getDevice().getOptions();
        mSetSession = options.restoreSession();




        Integer inputVolume = options.getInputVolume(false);
        Integer outputVolume = options.getOutputVolume(false);


        if (inputVolume != null) {
            inputLayput.setVisibility(View.VISIBLE);
            mInputBar.setProgress(inputVolume);
        }


        if (outputVolume != null) {
            outputLayput.setVisibility(View.VISIBLE);
            mOutputBar.setProgress(outputVolume);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Comparing references picks the bar that was released, so releasing the output bar at 40
        // calls setOutputVolume(40). Values are sent only when a touch stops, so each drag makes
        // one write.
        if (seekBar == mInputBar) {
            mSetSession.setInputVolume(seekBar.getProgress());
        } else if (seekBar == mOutputBar) {
            mSetSession.setOutputVolume(seekBar.getProgress());
        }

        // The listener is optional, and the session write above happens with or without it.
        if (settingCallInfo != null) {

            settingCallInfo.updateInfo(typeAct);
        }
    }
}
