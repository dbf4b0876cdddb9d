package com.bravora.modulemain.activity.display;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity02;
import com.chenenyu.router.annotation.Route;

/**
 * The live view of a group of the older display screens ("uid_key" the group, "channel", "from"):
 * every channel of the group plays, four to a page; the split button changes between the four
 * screens and the chosen one alone. Snapshot, recording and talk act on the screen chosen.
 * This screen has no playback: its buttons leave the live view as it is.
 */
@Route("com.bravora.modulemain.activity.display.GroupDisplayActivity")
public class GroupDisplayActivity extends BaseDisplayActivity02 {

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
    ImageView mActionRecordIv;
    TextView mActionRecordTv;
    LinearLayout mActionPlaybackLl;
    ImageView mActionPlaybackIv;
    TextView mActionPlaybackTv;
    LinearLayout mActionFourLl;
    FrameLayout mPtzSpeedFl;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display_layout;
    }

    @Override
    protected void init() {
        super.init();
        mTitleTv.setText(mBaseDevWrapper.getGroupInfo().getName());
        ((TextView) findViewById(R.id.display_bottom_mode_one_tv)).setText(R.string.display_function_split);
        mActionFourLl.setVisibility(View.GONE);
        mSettingsFl.setVisibility(View.GONE);
        findViewById(R.id.loading_ll).setVisibility(View.GONE);
    }

    @Override
    protected void onSurfaceReady() {
        playAllChannels();
    }

    void onClickModeSelectSplit(View view) {
        switchSplit();
    }

    void onClickOne(View view) {
        capture();
    }

    void onClickTwo(View view) {
        switchRecording();
    }

    void onClickPlayBack(View view) {
    }

    void onClickPtzSpeed(View view) {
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
    }

    void onClickTimeLineSeek(View view) {
    }

    void onClickPreviousDay() {
    }

    void onClickNextDay() {
    }

    @Override
    public void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex) {
        mDisplayPageFl.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        mDisplayPageTv.setText((page + 1) + "/" + pageCount);
    }

    @Override
    public void showRecordStatus(int seconds) {
        mActionRecordIv.setSelected(true);
    }

    @Override
    public void hideRecordStatus() {
        mActionRecordIv.setSelected(false);
    }
}
