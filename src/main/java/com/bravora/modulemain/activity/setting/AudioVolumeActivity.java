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

import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.ipad.AudioVolumeFragment;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The device volume screen: hosts AudioVolumeFragment, which shows a bar for each volume the
 * device reports (its sound pick-up and speaker) once they are read, and adds the moved ones to
 * the set session kept here; on leaving that session is sent.
 */
@Route("com.bravora.modulemain.activity.setting.AudioVolumeActivity")
public class AudioVolumeActivity extends BaseSettingActivity {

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

    private AudioVolumeFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragment = hostFragment(new AudioVolumeFragment());

        // kept open (not one-shot) so that the fragment finds it with restoreSession
        mSetSession = newSaveSession();
    }

    /**
     * The fragment's views exist once the activity has started; then the volumes are read.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ButterKnife.bind(this);
        readOptions(mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendPromptSounds(), new Runnable() {
            @Override
            public void run() {
                mFragment.initBase(16, mDeviceWrapper);
            }
        });
    }

    /**
     * Leaves at once when nothing was moved; otherwise sends the volumes and leaves when the
     * device has answered.
     */
    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        sendChanges();
    }

    @Override
    protected void onDestroy() {
        mSetSession.close();
        super.onDestroy();
    }
}
