/*
 * Play follows a fixed order. init reads the extras, finds the device (or group), and hands uid
 * and channel to the presenter. onRenderInit keeps the render pipe and waits for its surface. The
 * surface callback marks it created and runs startLive, which selects the channel, lets
 * onSurfaceReady choose screens, then enables video and sound. onResume restarts play only after
 * that first start. The remaining view callbacks do nothing here, so a subclass overrides only
 * those its layout needs.
 */
package com.bravora.modulemain.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.CloudLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Base of the older display screens: the video view and the live view of the device (or group)
 * in the "uid_key" extra ("channel" the channel chosen; "from" 5, playback, and 7, an alarm's
 * complete video at "timestamp", open BaseDisplayActivity's playback, and the group screens' live
 * view), played through the device core by {@link LiveControlPresenter}. Once the video view's surface exists, {@link #onSurfaceReady}
 * chooses the screens and the play starts; it stops while the screen is paused.
 */
public abstract class BasePreDisplayActivity extends BaseMVPActivity implements LiveControlContact.IView {

    /**
     * One presenter for the activity's whole life: addPresenters registers it and init gives it
     * its arguments.
     */
    protected final LiveControlPresenter mLiveControlPresenter = new LiveControlPresenter();

    /**
     * Package-private so the binding in this package can set it from R.id.display_view; unbind
     * sets it back to null.
     */
    JAGLSurfaceView mDisplay;

    protected String mUid;
    protected DeviceWrapper mBaseDevWrapper;
    protected int mCurrentChannel;
    protected RenderPipe mRenderPipe;
    /**
     * Set only by the surface callback and never cleared, so once true it stays true for the
     * activity's life.
     */
    private boolean mIsSurfaceCreated;
    private DisplayLogCollector mLogger;

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    protected void init() {
        // Binding comes first so mDisplay is set before the presenter can ask for the surface
        // view.
        ButterKnife.bind(this);
        mUid = getIntent().getStringExtra("uid_key");
        mCurrentChannel = getIntent().getIntExtra("channel", 0);
        mBaseDevWrapper = DeviceListManager.getDefault().findDevice(mUid);
        // No device has this uid, so the uid is looked up among the groups; the same field then
        // holds the group's wrapper.
        if (mBaseDevWrapper == null) {
            mBaseDevWrapper = GroupListManager.getDefault().findGroup(mUid);
        }
        mLogger = new DisplayLogger(this);
        // Collected log data is reset before the new logger takes this screen's id.
        ApplicationHelper.getLogEventListener().resetLogData();
        mLogger.id(mUid);

        // The presenter gets uid and channel once, here; a later change of mCurrentChannel reaches
        // it only through selectChannel.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mUid);
        bundle.putInt("channel", mCurrentChannel);
        mLiveControlPresenter.setArguments(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface does not exist yet, so play starts from startLive
        // instead, after the screens are chosen.
        if (mIsSurfaceCreated) {
            resumePlay();
        }
    }

    /**
     * The screen shows again after a pause: the live view plays again.
     */
    protected void resumePlay() {
        mLiveControlPresenter.startPlay();
    }

    @Override
    protected void onPause() {
        // Every pause ends all recordings and then stops play, so leaving the screen never keeps a
        // recording running.
        mLiveControlPresenter.stopAllRecord();
        mLiveControlPresenter.stopPlay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The log is uploaded under this instance's hashCode before the base class tears the
        // activity down.
        mLogger.upload(this, hashCode());
        super.onDestroy();
    }

    /**
     * The surface exists: the screens to show are chosen here, then video and sound start.
     * The default shows the channel chosen on one screen.
     */
    protected void onSurfaceReady() {
        // Split 0 with a single visible channel: for channel 2, screen 2 is selected and only {2}
        // is made visible.
        mRenderPipe.setSplit(0);
        mRenderPipe.selectScreen(mCurrentChannel);
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{mCurrentChannel}, null);
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Only the first render pipe is kept; a later call returns at once, so the surface
        // callback is set only once.
        if (mRenderPipe != null) {
            return;
        }
        mRenderPipe = renderPipe;
        mRenderPipe.setSurfaceCallback(new SurfaceCallback() {
            @Override
            public void onSurfaceCreated(int width, int height) {
                // The flag is set before startLive so isSurfaceCreated already reads true while
                // live play starts.
                mIsSurfaceCreated = true;
                startLive();
            }
        });
    }

    /**
     * The channel chosen plays live on the screens that {@link #onSurfaceReady} chooses.
     */
    protected void startLive() {
        // The channel is selected before onSurfaceReady makes its screens visible; enabling and
        // sound come last.
        mLiveControlPresenter.selectChannel(mCurrentChannel);
        onSurfaceReady();
        mLiveControlPresenter.setEnabled(true, true);
        mLiveControlPresenter.enableSound(true);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplay;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        return mCurrentChannel;
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    /**
     * No cloud logger and no screen size here: callers get null, and isLandscapeDisplay always
     * reports portrait.
     */
    @Override
    public CloudLogCollector getCloudLogger() {
        return null;
    }

    @Override
    public Size getScreenSize() {
        return null;
    }

    @Override
    public boolean isLandscapeDisplay() {
        return false;
    }

    @Override
    public void showCaptureResult(boolean success, String pathOrError, boolean isLandscapeDisplay) {
        // On success a fixed message is shown; on failure the text passed in pathOrError is shown
        // as it is.
        showToast(success ? getString(SrcStringManager.SRC_play_screenshot_success) : pathOrError);
    }

    @Override
    public void showRecordingResult(boolean success, long duration) {
        // A failed recording shows nothing.
        if (success) {
            showToast(SrcStringManager.SRC_preview_record_completed);
        }
    }

    @Override
    public void showPlayError(int error, int channel) {
        int info;
        // Three codes have their own message: -30, -20 and -40 each map to one string; any other
        // code shows the general playback failure.
        switch (error) {
            case -30:
                info = SrcStringManager.SRC_preview_fail_to_play_channel_full;
                break;
            case -20:
                info = SrcStringManager.SRC_play_error_tips_2;
                break;
            case -40:
                info = SrcStringManager.SRC_preview_no_video_service_off;
                break;
            default:
                info = SrcStringManager.SRC_preview_no_video_playback_fail;
                break;
        }
        showToast(info);
    }

    @Override
    public void showCallResult(boolean success, boolean isEnableSound) {
        // A call that is answered goes straight on to talk. BasePlayActivity's override calls this
        // first, then opens its talk panel.
        if (success) {
            mLiveControlPresenter.talk();
        } else {
            showToast(SrcStringManager.SRC_preview_intercom_fail);
        }
    }

    @Override
    public void showHangupResult(boolean isDisableSound) {
    }

    @Override
    public void show4FirstFrame(int channel) {
    }

    @Override
    public void showThumbCaptureResult() {
    }

    @Override
    public void showRecordStatus(int seconds) {
    }

    @Override
    public void hideRecordStatus() {
    }

    @Override
    public void showStreamState(int streamType) {
    }

    @Override
    public void showPanelState(boolean expand) {
    }

    @Override
    public void showAllPTZLayout() {
    }

    @Override
    public void showHalfPTZLayout() {
    }

    @Override
    public void setPlayBackAndChannelEnable() {
    }

    @Override
    public void setDisplayAspect(float aspect) {
    }

    @Override
    public void setDisplayMode(int mode) {
    }

    @Override
    public void setInstallMode(int mode) {
    }

    @Override
    public void showPlayButton() {
    }

    @Override
    public void hidePlayButton() {
    }

    @Override
    public boolean isPlayButtonShowing() {
        // No play button exists at this level, so it never reports one showing.
        return false;
    }

    @Override
    public void showAspectDialog() {
    }

    @Override
    public void showChannelDialog() {
    }

    @Override
    public void showDisplayModeWindow(View owner) {
    }

    @Override
    public void dismissDisplayModeWindow() {
    }
}
