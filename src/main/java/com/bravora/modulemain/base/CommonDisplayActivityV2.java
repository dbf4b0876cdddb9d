/*
 * Extends the live-play base with a single-channel screen's view handling, where the protected
 * view fields are not assigned in this class and are used without null checks, so they must be set
 * before init() or any callback runs. After the base's init() the title shows the device nickname.
 * Click handlers drive mLiveControlPresenter (start play, cruise) or flip the requested
 * orientation. The play base's callbacks only show or hide floating views. The play button's
 * visibility is its state, set by showPlayButton and hidePlayButton and read back by
 * isPlayButtonShowing.
 */
package com.bravora.modulemain.base;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravora.commonutils.weight.DateTimeBarViewForSecond;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.widget.JARemoteSensorV2;

/**
 * Base of SingleDisplayActivityV2: the title bar, the video area with its floating views (play
 * button, full screen, cruise, record status, snapshot notice) and the function, PTZ, playback and
 * landscape panels that its layout holds, bound by CommonDisplayActivityV2_ViewBinding. It plays
 * the channel live; a snapshot shows its notice. Playback is not in this screen yet: its date and
 * time-bar buttons and the cloud offers leave the live view as it is.
 */
public abstract class CommonDisplayActivityV2 extends BasePlayActivityV2 {

    /**
     * Views of the layout, set from outside; the methods below use mTitleTv, the play, cruise and
     * record-status views and mScreenshotNotifyView directly.
     */
    protected FrameLayout mTitleBgFl;
    protected TextView mTitleTv;
    protected ImageView mCommonTitleBackIv;
    protected ImageView mSettingsIv;
    protected FrameLayout mDisplayAreaFl;
    protected ImageView mDisplayFloatSnapshotThumbIv;
    protected View mDisplayFloatRecordStatusV;
    protected TextView mDisplayFloatRecordStatusTv;
    protected LinearLayout mDisplayFloatRecordStatusLl;
    protected ImageView mDisplayFloatVoiceStatusIv;
    protected TextView mDisplayFloatVoiceStatusTv;
    protected LinearLayout mDisplayFloatVoiceStatusLl;
    protected TextView mDisplayFloatPageTv;
    protected LinearLayout mDisplayFloatPageLl;
    protected TextView mDisplayFloatNetworkTv;
    protected ImageView mDisplayFloatNetworkIv;
    protected LinearLayout mDisplayFloatNetworkLl;
    protected ImageView mDisplayFloatCruiseIv;
    protected ImageView mDisplayFloatFullScreenIv;
    protected ImageView mDisplayFloatPlayIv;
    protected FrameLayout mDisplayFloatFl;
    protected JARecyclerView mDisplayFunctionControlRv;
    protected FrameLayout mDisplayFunctionControl2Fl;
    protected JARecyclerView mDisplayFunctionControl2Rv;
    protected FrameLayout mDisplayFunctionTalkFl;
    protected JARecyclerView mDisplayFunctionTalkRv;
    protected FrameLayout mDisplayPtzControlFl;
    protected ImageView mDisplayPtzControlIv;
    protected JARecyclerView mDisplayPtzControlRv;
    protected JARecyclerView mDisplayPtzControl2Rv;
    protected JARemoteSensorV2 mDisplayPtzControlSensorV;
    protected FrameLayout mDisplayFunctionPtzPresetFl;
    protected ImageView mDisplayPtzAdjustZoomDecIv;
    protected TextView mDisplayPtzAdjustZoomTv;
    protected ImageView mDisplayPtzAdjustZoomSubIv;
    protected ImageView mDisplayPtzAdjustFocusDecIv;
    protected TextView mDisplayPtzAdjustFocusTv;
    protected ImageView mDisplayPtzAdjustFocusSubIv;
    protected ScrollView mDisplayPtzAdjustFl;
    protected ImageView mDisplayPtzAdjustScaleDecIv;
    protected TextView mDisplayPtzAdjustScaleTv;
    protected ImageView mDisplayPtzAdjustScaleSubIv;
    protected FrameLayout mDisplayFunctionMediaFl;
    protected JARecyclerView mDisplayFunctionControl3Rv;
    protected LinearLayout mDisplayFunctionControlLl;
    protected ImageView mDisplayFunctionPlaybackPreviousIv;
    protected ImageView mDisplayFunctionPlaybackDateIv;
    protected TextView mDisplayFunctionPlaybackTimeTv;
    protected TextView mDisplayFunctionPlaybackRecordTimeTv;
    protected ImageView mDisplayFunctionPlaybackNextIv;
    protected LinearLayout mDisplayFunctionPlaybackFl;
    protected ImageView mPlayBackDescriptionIv;
    protected FrameLayout mDisplayFunctionControlLandFl;
    protected JARecyclerView mDisplayFunctionControlLandMainRv;
    protected JARecyclerView mDisplayFunctionControlLandPlaybackRv;
    protected JARecyclerView mDisplayFunctionControlLandPlaybackLeftRv;
    protected JARemoteSensorV2 mDisplayFunctionPTZControlLandSensorV;
    protected ScreenshotNotifyView mScreenshotNotifyView;
    protected LinearLayout mDisplayFloatTalkStatusLl;
    protected ImageView mDisplayFloatTalkStatusIv;
    protected TextView mDisplayFloatTalkStatusTv;
    protected FrameLayout mDisplayFloatPlayErrorLl;
    protected TextView mDisplayFloatPlayErrorTv;
    protected TextView mDisplayFloatErrorBtn;
    protected TextView mDisplayFloatBadNetworkTv;
    protected LinearLayout mDisplayFloatReplayLl;
    protected TextView mDisplayFloatReplayTv;
    protected LinearLayout mFloatPlayErrorLl;
    protected FrameLayout mFullDisplayErrorBuyTipsLl;
    protected TextView mPlayErrorDescriptionTv;
    protected TextView mPlayErrorTitleTv;
    protected TextView mPlayErrorBuyTipsTv;
    protected FrameLayout mDisplayFloatPlayTipsLl;
    protected ImageView mDisplayFloatPlayTipsIv;
    protected TextView mDisplayFloatPlayTipsTv;
    protected FrameLayout mDisplayFloatLowperTipsLl;
    protected TextView mLowperOnetv;
    protected TextView mLowperTwotv;
    protected TextView mLowperThreetv;
    protected TextView mLowperFourtv;
    protected RadioButton mPlayBackCloudRecordRb;
    protected RadioButton mPlayBackTfRecordRb;
    protected RadioGroup mPlayBackRecordTypeRg;
    protected TextView mPlayBackTitleTv;
    protected TextView mPlayBackDescriptionTv;
    protected TextView mPlayBackBuyTv;
    protected LinearLayout mPlayBackTipLl;
    protected JARecyclerView mPlayBackBottomRv;
    protected RelativeLayout mPlayBackTimeZoneRl;
    protected FrameLayout mPlayBackTimeFl;
    protected DateTimeBarViewForSecond mDisplayFunctionPlaybackTimeBarV;
    protected ImageView mDisplayFunctionPlaybackSeekerIv;
    protected FrameLayout mPlayBackVideoThumbnailFl;
    protected LinearLayout mDisplayFunctionPlaybackTimeLl;
    protected LinearLayout mPlayBackFunctionLl;
    protected FrameLayout mPlayBackFunctionFl;
    protected JARecyclerView mPlayBackRecordThumbnailRv;
    protected TextView noDataTopTv;
    protected LinearLayout noDataTopLv;

    @Override
    protected void init() {
        // The base's setup runs first; mBaseDevWrapper, read on the next line, comes from the base
        // class.
        super.init();
        mTitleTv.setText(mBaseDevWrapper.getInfo().getNickname());
    }

    void onBackClicked(View view) {
        finish();
    }

    void onPlayClicked(View view) {
        // The play button is hidden only when startPlay() returns true; on false it stays visible
        // so the user can tap again.
        if (mLiveControlPresenter.startPlay()) {
            hidePlayButton();
        }
    }

    void onFullScreenClicked() {
        // Decided from the requested orientation, not the current one: landscape becomes portrait,
        // and any other value (portrait, unspecified, sensor) becomes landscape.
        setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    void onCruiseClicked() {
        // One tap toggles cruise: a cruise in progress is stopped, otherwise one is started.
        if (mLiveControlPresenter.isCruising()) {
            mLiveControlPresenter.stopCruise();
        } else {
            mLiveControlPresenter.startCruise();
        }
        // The icon's selected state is read back from the presenter after the toggle, so it
        // follows the presenter even if the start or stop did not take effect.
        mDisplayFloatCruiseIv.setSelected(mLiveControlPresenter.isCruising());
    }

    void onScreenshotClick() {
        // Tapping the snapshot notice only hides it.
        mScreenshotNotifyView.hide();
    }

    void onDateClicked(View view) {
    }

    void onPreviousDayClicked(View view) {
    }

    void onNextDayClicked(View view) {
    }

    void onTimebarSeekerClicked(View view) {
    }

    void onPlayBackBuyAndOpen(View view) {
    }

    void onPlayErrorBuyAndOpen(View view) {
    }

    void onPlayErrorHelp() {
    }

    @Override
    public void showCaptureResult(boolean success, String pathOrError, boolean isLandscapeDisplay) {
        // pathOrError is the saved file's path on success, shown in the notice, and the error text
        // on failure, shown as a toast; isLandscapeDisplay is not used here.
        if (success) {
            mScreenshotNotifyView.show(pathOrError);
        } else {
            showToast(pathOrError);
        }
    }

    @Override
    public void show4FirstFrame(int channel) {
        // The first frame of any channel hides the play button; the channel number is ignored.
        hidePlayButton();
    }

    @Override
    public void showPlayButton() {
        mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayButton() {
        mDisplayFloatPlayIv.setVisibility(View.GONE);
    }

    @Override
    public boolean isPlayButtonShowing() {
        // GONE and INVISIBLE both count as not showing; only VISIBLE answers true.
        return mDisplayFloatPlayIv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showRecordStatus(int seconds) {
        // The record status row is made visible on every call, so repeated calls only update the
        // time text.
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        // Seconds become minutes:seconds with two digits each: 125 gives "02:05"; minutes are not
        // capped at 59, so 3725 gives "62:05".
        mDisplayFloatRecordStatusTv.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void hideRecordStatus() {
        // GONE, so the hidden row takes no space in the layout.
        mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
    }
}
