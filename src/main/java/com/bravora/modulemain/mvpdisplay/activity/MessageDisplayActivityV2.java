package com.bravora.modulemain.mvpdisplay.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.chenenyu.router.annotation.Route;

import butterknife.ButterKnife;

/**
 * The alarm message's video on the alarm video screen's layout (its _ViewBinding names the same
 * views): it plays as {@link AlarmDisplayActivity} does, from the same extras ("uid_key",
 * "channel", "message_info").
 */
@Route("com.bravora.modulemain.mvpdisplay.activity.MessageDisplayActivityV2")
public class MessageDisplayActivityV2 extends AlarmDisplayActivity {

    FrameLayout mTitleBarBgFl;
    TextView mVoiceTv;
    TextView personDisplayLookOverCompletedVideoTv;

    /**
     * This screen's binding fills its own fields; the ones that the alarm screen names otherwise
     * are handed over before it sets up.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mTitleFl = mTitleBarBgFl;
        mSoundTv = mVoiceTv;
        mTitleTv = findViewById(R.id.common_title_tv);
        noVideoRv = findViewById(R.id.no_vide_rv);
        super.init();
    }

    void onClickVoice() {
        onSoundClicked();
    }

    void onClickFullScreen() {
        onFullScreenClicked();
    }

    void onClickReplay() {
        onReplayClicked();
    }

    void onCheckedRecord(boolean isChecked) {
        onRecordCheckedChanged(isChecked);
    }

    void onClickCompletedVideo() {
        onCompletedVideoClicked();
    }

    void onClickBack() {
        onBackClicked();
    }
}
