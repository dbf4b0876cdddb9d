package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;

/**
 * The device volume screen: reads the volumes of the device's sound pick-up and speaker, shows a
 * bar for each that the device has, and on leaving sends the volumes the user moved.
 */
@Route("com.bravora.modulemain.activity.setting.AudioVolumeActivity")
public class AudioVolumeActivity extends BaseSettingActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R2.id.item_input_tv)
    TextView mInputTv;
    @BindView(R2.id.item_output_tv)
    TextView mOutputTv;
    @BindView(R2.id.input_seek_bar)
    SeekBar mInputBar;
    @BindView(R2.id.output_seek_bar)
    SeekBar mOutputBar;
    @BindView(R2.id.inputLayput)
    LinearLayout mInputLayout;
    @BindView(R2.id.outputLayput)
    LinearLayout mOutputLayout;

    private SetOptionSession mSetSession;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_volum_layout);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_device_volume));
        mInputTv.setText(SrcStringManager.SRC_devicesetting_device_receive_volume);
        mOutputTv.setText(SrcStringManager.SRC_devicesetting_device_emitted_volume);
        mInputBar.setOnSeekBarChangeListener(this);
        mOutputBar.setOnSeekBarChangeListener(this);

        mSetSession = mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int code, int messageID, int channel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSettingLoadingDialog.dismiss();
                                JAToast.show(AudioVolumeActivity.this, getSourceString(code == 0 ? SrcStringManager.SRC_save_success : SrcStringManager.SRC_setting_save_failed));
                                finish();
                            }
                        });
                    }
                });

        mSettingLoadingDialog.show();
        mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendPromptSounds()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int code, int messageID, int channel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                mSettingLoadingDialog.dismiss();
                                if (code != 0) {
                                    JAToast.show(AudioVolumeActivity.this, getSourceString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                                    return;
                                }
                                showVolumes();
                            }
                        });
                    }
                })
                .commit();
    }

    /**
     * A bar shows for each volume the device reports.
     */
    private void showVolumes() {
        Integer input = mDeviceOption.getInputVolume(false);
        Integer output = mDeviceOption.getOutputVolume(false);
        if (input != null) {
            mInputLayout.setVisibility(View.VISIBLE);
            mInputBar.setProgress(input);
        }
        if (output != null) {
            mOutputLayout.setVisibility(View.VISIBLE);
            mOutputBar.setProgress(output);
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
        if (seekBar == mInputBar) {
            mSetSession.setInputVolume(seekBar.getProgress());
        } else if (seekBar == mOutputBar) {
            mSetSession.setOutputVolume(seekBar.getProgress());
        }
    }

    /**
     * Leaves at once when nothing was moved; otherwise sends the volumes and leaves when the
     * device has answered.
     */
    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        if (!mSetSession.hasSomethingChanged()) {
            finish();
            return;
        }
        mSettingLoadingDialog.show();
        mSetSession.commit();
    }
}
