package com.bravora.modulemain.activity.display;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The multi-channel (NVR) live view of the older display screens, which the device list opens
 * when the ODM's preview interface is 0 ("uid_key" the device, "channel", "from"): every channel
 * plays, four to a page; the split button changes between the four screens and the chosen one
 * alone. Snapshot, recording and talk act on the screen chosen (tapped); the playback button
 * plays that channel's card records alone (the time bar, the previous/next day and date buttons)
 * and, tapped again, returns to the live view.
 */
@Route("com.bravora.modulemain.activity.display.NVRDisplayActivity")
public class NVRDisplayActivity extends BaseDisplayActivity {

    FrameLayout mSettingsFl;
    ImageView mSettingsIv;
    FrameLayout mTimeDateFl;
    LinearLayout mModeSelectModeLl;
    ImageView mModeSelectModeIv;
    FrameLayout mDisplayPageFl;
    TextView mDisplayPageTv;
    LinearLayout mActionScreenshotLl;
    ImageView mActionScreenshotIv;
    TextView mActionScreenshotTv;
    LinearLayout mActionRecordLl;
    LinearLayout mActionPlaybackLl;
    ImageView mActionPlaybackIv;
    TextView mActionPlaybackTv;
    LinearLayout mActionFourLl;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display_layout;
    }

    @Override
    protected void init() {
        super.init();
        mTitleTv.setText(mBaseDevWrapper.getInfo().getNickname());
        ((TextView) findViewById(R.id.display_bottom_mode_one_tv)).setText(R.string.display_function_split);
        mActionFourLl.setVisibility(View.GONE);
    }

    @Override
    protected void onSurfaceReady() {
        playAllChannels();
    }

    void onClickModeSelectSplit(View view) {
        // playback shows the chosen channel alone
        if (!isPlayback()) {
            switchSplit();
        }
    }

    void onClickOne(View view) {
        capture();
    }

    void onClickTwo(View view) {
        switchRecording();
    }

    void onClickPlayBack(View view) {
        switchPlayback();
        mActionPlaybackIv.setSelected(isPlayback());
    }

    void onClickCloud(View view) {
        mDisplayPtzLl.setVisibility(View.VISIBLE);
    }

    void onClickCloudBack(View view) {
        mDisplayPtzLl.setVisibility(View.GONE);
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

    @Override
    public void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex) {
        mDisplayPageFl.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        mDisplayPageTv.setText((page + 1) + "/" + pageCount);
    }
}
