package com.bravora.modulemain.activity.display;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravora.commonutils.weight.LightProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.bussiness.device.option.Options;

import java.util.List;

/**
 * The single-channel live view of the older display screens, which the device list opens for a
 * camera when the ODM's preview interface is 0 ("uid_key" the device, "channel", "from"): the
 * channel's video, snapshot and recording into the album, talk, the PTZ panel and the
 * light-control popup; the playback button plays the channel's card records (the time bar, the
 * previous/next day and date buttons) and, tapped again, returns to the live view.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivity")
public class SingleDisplayActivity extends BaseDisplayActivity {

    FrameLayout mSettingsFl;
    ImageView mSettingsIv;
    LinearLayout mBottomThreeLl;
    LinearLayout mScreenCaptureLl;
    ImageView mScreenCaptureIv;
    TextView mScreenCaptureTv;
    ImageView mPlayBackIv;
    TextView mPlayBackTv;
    LinearLayout mDisplayModeLl;
    ImageView mDisplayModeIv;
    TextView mDisplayModeTv;
    LinearLayout mTalkLl;
    LinearLayout mLightControlLl;
    ImageView mLightControlIv;
    FrameLayout mPtzSpeedFl;

    private InitLightControlPopupWindow mLightControlPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display_layout;
    }

    @Override
    protected void init() {
        super.init();
        mTitleTv.setText(mBaseDevWrapper.getInfo().getNickname());
    }

    void onClickScreenCapture(View view) {
        capture();
    }

    void onClickRecordVideo(View view) {
        switchRecording();
    }

    void onClickPlayBack(View view) {
        switchPlayback();
        mPlayBackIv.setSelected(isPlayback());
    }

    void onClickShowDisplayMode(View view) {
    }

    void onClickShowLightControl(View view) {
        if (mLightControlPopupWindow == null) {
            mLightControlPopupWindow = new InitLightControlPopupWindow();
        }
        mLightControlPopupWindow.show();
    }

    void onClickShowPtzControl(View view) {
        mDisplayPtzLl.setVisibility(View.VISIBLE);
    }

    void onClickCloudBack(View view) {
        mDisplayPtzLl.setVisibility(View.GONE);
    }

    void onClickPtzSpeed(View view) {
    }

    void onClickPresetPosition(View view) {
        showPresetPositionDialog();
    }

    void onClickTimeBack(View view) {
        showDatePickerDialog();
    }

    void onClickTimeLineSeek(View view) {
        playAtBarTime();
    }

    void onClickPreviousDay() {
        searchOtherDay(-1);
    }

    void onClickNextDay() {
        searchOtherDay(1);
    }

    /**
     * The light-control popup: the camera's light mode (on, off, auto, smart), sent to the
     * channel shown; the mode the camera reports is marked when it opens.
     */
    class InitLightControlPopupWindow extends PopupWindow {

        private final String[] mModes = {"light", "ir", "auto", "smart"};

        TextView mProgressTv;
        LightProgressBar mLightProgressBar;
        FrameLayout mLightBottomFl;
        TextView mLightControlTitleTv;
        TextView mLightControlBrightTv;
        List<TextView> mListTv;

        InitLightControlPopupWindow() {
            super(LayoutInflater.from(SingleDisplayActivity.this).inflate(R.layout.main_popup_light_control_layout, null),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            ButterKnife.bind(this, getContentView());
        }

        void show() {
            String mode = options().getIRCutMode(false);
            for (int i = 0; i < mModes.length; i++) {
                mListTv.get(i).setSelected(mModes[i].equals(mode));
            }
            showAtLocation(mDisplayViewFl, Gravity.BOTTOM, 0, 0);
        }

        void onClickLightControl(View view) {
            int index = mListTv.indexOf(view);
            for (TextView item : mListTv) {
                item.setSelected(item == view);
            }
            options().newSetSession().usePassword().closeAfterFinish().setIRCutMode(mModes[index]).commit();
            dismiss();
        }

        private Options options() {
            return mBaseDevWrapper.getDevice().getOptions(mCurrentChannel);
        }
    }
}
