package com.bravora.modulemain.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.PresetPositionDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;

import java.util.List;

/**
 * Base of the older display screens' two families (BaseDisplayActivity for the device screens,
 * BaseDisplayActivity02 for the group screen): the title bar, the video area with its play-state
 * and info views, the bottom panels (actions, talk, PTZ, time bar) that their layout holds, and
 * the jobs that all of them do the same way: play again, snapshot and recording of the channel
 * shown, talk to it (call, then hang up), its zoom, focus and presets from the PTZ panel, every
 * channel four to a page for the multi-channel screens, and back. Each family's binding binds
 * these views.
 */
public abstract class BasePlayActivity extends BasePreDisplayActivity implements OnRenderChangedListener {

    protected FrameLayout mTitleBgFl;
    protected TextView mTitleTv;
    protected FrameLayout mDisplayInfoFl;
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
    protected List<View> mPtzLessList;
    protected List<View> mPtzAddList;
    protected List<ImageView> mPtzLessIvList;
    protected List<ImageView> mPtzAddIvList;

    protected boolean mIsTalking;

    @Override
    protected void init() {
        super.init();
        // zoom and focus of the PTZ panels (portrait, then landscape); the camera's PTZ has no iris
        for (int i = 0; i < mPtzAddList.size(); i++) {
            if (i % 3 != 2) {
                mPtzAddList.get(i).setOnTouchListener(new PtzTouchListener(i % 3 == 0, true));
                mPtzLessList.get(i).setOnTouchListener(new PtzTouchListener(i % 3 == 0, false));
            }
        }
    }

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

    /**
     * Every channel plays, four screens a page, the channel chosen selected; the render pipe tells
     * this screen which screen the user chooses.
     */
    protected void playAllChannels() {
        int count = mBaseDevWrapper.getChannelCount();
        int[] channels = new int[count];
        for (int i = 0; i < count; i++) {
            channels[i] = i;
        }
        mRenderPipe.setOnRenderChangedListener(this);
        mRenderPipe.setSplit(count > 1 ? 1 : 0);
        mRenderPipe.enableScroll(count > 4);
        mRenderPipe.selectScreen(mCurrentChannel);
        mLiveControlPresenter.changeScreenVisibility(null, channels, null);
    }

    /**
     * The screen chosen alone, or four screens a page again.
     */
    protected void switchSplit() {
        mRenderPipe.setSplit(mRenderPipe.getSplitMode() == 0 && mBaseDevWrapper.getChannelCount() > 1 ? 1 : 0);
        mRenderPipe.selectScreen(mCurrentChannel);
    }

    /**
     * The preset dialog of the channel shown: the number typed (0 to 255) is set (middle button),
     * gone to (right) or cleared (left) on its camera; any other text is refused with a hint.
     */
    protected void showPresetPositionDialog() {
        final PresetPositionDialog dialog = new PresetPositionDialog(this);
        dialog.setDialogItemListener(new PresetPositionDialog.DialogItemListener() {
            @Override
            public void onClickDialogItem(View v, String edtContent) {
                int position;
                try {
                    position = Integer.parseInt(edtContent.trim());
                } catch (NumberFormatException e) {
                    position = -1;
                }
                if (position < 0 || position > 255) {
                    showToast(SrcStringManager.SRC_person_setting_preview_enterpreset);
                    return;
                }
                PTZ ptz = mBaseDevWrapper.getDevice().getCamera(mCurrentChannel).getPTZ();
                if (v.getId() == R.id.dialog_left_btn) {
                    ptz.removePreset(position);
                } else if (v.getId() == R.id.dialog_right_btn) {
                    ptz.go(position);
                } else {
                    ptz.addPreset(position);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * While pressed, the channel shown zooms (or focuses) in or out; on release it stops.
     */
    private class PtzTouchListener implements View.OnTouchListener {

        private final boolean mZoom;
        private final boolean mAdd;

        PtzTouchListener(boolean zoom, boolean add) {
            mZoom = zoom;
            mAdd = add;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            PTZ ptz = mBaseDevWrapper.getDevice().getCamera(mCurrentChannel).getPTZ();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mZoom && mAdd) {
                    ptz.zoomIn();
                } else if (mZoom) {
                    ptz.zoomOut();
                } else if (mAdd) {
                    ptz.focusFar();
                } else {
                    ptz.focusNear();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                ptz.stop();
            }
            return true;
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
    public void showCallResult(boolean success, boolean isEnableSound) {
        super.showCallResult(success, isEnableSound);
        mIsTalking = success;
        mDisplayTalkLl.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show4FirstFrame(int channel) {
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
    public void onSelectScreenChanged(boolean byUser, int previousIndex, int selectedIndex) {
        if (selectedIndex < 0 || selectedIndex >= mBaseDevWrapper.getChannelCount()) {
            return;
        }
        mCurrentChannel = selectedIndex;
        mLiveControlPresenter.selectChannel(selectedIndex);
    }

    @Override
    public void onPageChanged(int pageCount, int page, int splitMode, int selectedIndex) {
    }

    @Override
    public void onScreenVisibilityChanged(int fromType, int[] keepScreens, int[] newScreens, int[] hideScreens) {
    }

    @Override
    public void onDoubleClicked(int pageCount, int page, int splitMode, int selectedIndex) {
    }

    @Override
    public void onSingleClicked(int pageCount, int page, int splitMode, int selectedIndex) {
    }

    @Override
    public void onScroll(int direction) {
    }

    @Override
    public void onCruiseStop() {
    }

    @Override
    public int getScene4PanoramaDoubleTap() {
        return 0;
    }
}
