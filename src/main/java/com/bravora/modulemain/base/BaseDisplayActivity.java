package com.bravora.modulemain.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.modulemain.widget.LoadingLayout;
import com.chenenyu.router.Router;

import java.util.List;

/**
 * Base of SingleDisplayActivity and NVRDisplayActivity: the title bar, the video area with its
 * loading and play-state views, the bottom panels (actions, talk, PTZ, time bar) that their layout
 * holds, and the jobs that both screens do the same way: play again, talk to the channel shown
 * (call, then hang up), back and the device's settings.
 */
public abstract class BaseDisplayActivity extends BasePreDisplayActivity {

    protected FrameLayout mTitleBgFl;
    protected TextView mTitleTv;
    protected FrameLayout mDisplayInfoFl;
    public LinearLayout displayNetworkLl;
    public TextView displayNetworkTv;
    public ImageView displayNetworkIv;
    protected LinearLayout displayPowerLl;
    protected ImageView displayPowerIv;
    protected TextView displayPowerTv;
    protected JARecyclerView mInfoRecyclerView;
    public FrameLayout mDisplayViewFl;
    protected ImageView mDisplayPlayStateIv;
    protected LinearLayout mDisplayBottomBaseLl;
    protected FrameLayout mDisplayTalkFl;
    protected ImageView mDisplayTalkIv;
    protected ImageView mRecordingIv;
    protected TextView mRecordingTv;
    protected FrameLayout mModeFl;
    protected LinearLayout mModeTalkLl;
    protected LinearLayout mModeCloudControlLl;
    protected FrameLayout mModeCloudControFl;
    protected LinearLayout mModeThreeLl;
    protected LinearLayout mTimeBarLl;
    protected DateTimeBarView mDateTimeBarTime;
    protected TextView mDisplayCurrentTimeTv;
    protected TextView mDisplayRecordTimeTv;
    protected FrameLayout mDisplayModeTalkFl;
    public ImageView mTalkIv;
    protected LinearLayout mDisplayBottomActionLl;
    protected LinearLayout mDisplayPtzLl;
    protected LinearLayout mDisplayPtzControlLl;
    protected LinearLayout mDisplayLandPtzControlLl;
    protected TextView mDisplayPtzZoomTv;
    protected TextView mDisplayPtzFocusTv;
    protected TextView mDisplayPtzIrisTv;
    protected TextView mDisplayLandPtzZoomTv;
    protected TextView mDisplayLandPtzFocusTv;
    protected TextView mDisplayLandPtzIrisTv;
    protected LinearLayout mDisplayLandZoomActionLl;
    protected LinearLayout mDisplayLandFocusActionLl;
    protected LinearLayout mDisplayLandApertureActionLl;
    protected ImageView mDisplayLandPtzZoomIv;
    protected ImageView mDisplayLandPtzFocusIv;
    protected ImageView mDisplayLandPtzApertureIv;
    protected JARemoteSensor mDisplayPtzRemoteSensor;
    protected FrameLayout mDisplayPtzBackFl;
    protected LinearLayout mDisplayTalkLl;
    protected LinearLayout mDisplayTalkLan;
    protected LinearLayout mDisplayTalkHangupLl;
    protected ImageView mDisplayTalkHangupIv;
    protected ImageView mDisplayTalkHangupIv1;
    protected TextView mDisplayTalkHangupTv;
    protected TextView mDisplayTalkHangupTv1;
    protected LinearLayout mDisplayTalkTalkLl;
    protected LinearLayout mDisplayTalkTalkLl1;
    protected ImageView mDisplayTalkTalkIv;
    protected ImageView mDisplayTalkTalkIv1;
    protected TextView mDisplayTalkTalkTv;
    protected TextView mDisplayTalkTalkTv1;
    protected LoadingLayout mLoadingLl;
    protected List<View> mPtzLessList;
    protected List<View> mPtzAddList;
    protected List<ImageView> mPtzLessIvList;
    protected List<ImageView> mPtzAddIvList;

    protected boolean mIsTalking;

    public void onClickPlayState(View view) {
        if (mLiveControlPresenter.startPlay()) {
            hidePlayButton();
        }
    }

    /**
     * Calls the channel shown; the talk panel opens when the camera answers.
     */
    public void onClickTalk(View view) {
        if (!PermissionUtil.isHasRecordPermission(this)) {
            PermissionUtil.requestRecordPermission(this);
            return;
        }
        if (!mIsTalking) {
            mLiveControlPresenter.call();
        }
    }

    public void onClickHangup(View view) {
        hangup();
    }

    public void onClickHangup1(View view) {
        hangup();
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * The device's settings, as the device list's menu opens them.
     */
    public void onClickTitleRight2(View view) {
        Router.build(mBaseDevWrapper.getChannelCount() == 1
                ? "com.bravora.modulemain.activity.setting.SingleSettingActivityV2"
                : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2")
                .with("uid_key", mUid).go(this);
    }

    /**
     * A snapshot of the channel shown into the album.
     */
    protected void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        mLiveControlPresenter.capture();
    }

    /**
     * Starts recording the channel shown into the album, or stops its recording.
     */
    protected void switchRecording() {
        if (!mLiveControlPresenter.checkRecording(null)) {
            mLiveControlPresenter.stopRecord(false);
        } else if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
        } else {
            mLiveControlPresenter.startRecord();
        }
    }

    private void hangup() {
        if (mIsTalking) {
            mIsTalking = false;
            mLiveControlPresenter.releaseTalk();
            mLiveControlPresenter.hangup();
        }
        mDisplayTalkLl.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (mIsTalking) {
            hangup();
        }
        super.onDestroy();
    }

    @Override
    public void showCallResult(boolean success, boolean isCalled) {
        super.showCallResult(success, isCalled);
        mIsTalking = success;
        mDisplayTalkLl.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show4FirstFrame(int channel) {
        mLoadingLl.setVisibility(View.GONE);
        hidePlayButton();
    }

    @Override
    public void showPlayButton() {
        mDisplayPlayStateIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayButton() {
        mDisplayPlayStateIv.setVisibility(View.GONE);
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mDisplayPlayStateIv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showRecordStatus(int seconds) {
        mRecordingIv.setSelected(true);
    }

    @Override
    public void hideRecordStatus() {
        mRecordingIv.setSelected(false);
    }
}
