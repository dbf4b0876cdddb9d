/*
 * setArguments must run first: it resolves the wrapper, device, channel and camera that the other
 * methods use. Subclasses create mPlayer and mRenderPipe; setEnabled(true) registers this
 * presenter as the player's first-frame, record and capture callback, and onDettach removes the
 * capture callback. Player callbacks reach the view through tasks posted to its GL surface view,
 * which check again that a view is still attached when they run. Snapshots and recordings are
 * written to the album directory under names built from the UID, channel and time.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.File;

/**
 * Base of the presenters that play a channel of a device or group on the display screen: the
 * device and channel from the arguments, the player and render pipe the subclass makes, and the
 * snapshot, recording (files in the local album), sound and cruise of the channel shown.
 */
public abstract class BaseDisplayPresenter<V extends IPlayView> extends BasePresenter<V>
        implements IBaseDisplayPresenter<V>, OnRenderedFirstFrameListener, CaptureCallback, RecordCallback {

    /**
     * Either a device-list wrapper or a group wrapper, whichever holds the uid.
     */
    protected DeviceWrapper mWrapper;
    protected MonitorDevice mDevice;
    protected MonitorCamera mCamera;
    /**
     * Zero-based; file names show it plus one.
     */
    protected int mChannel;
    /**
     * Where the screen was opened from (the "from" argument).
     */
    protected int mFrom;
    /**
     * Set by the subclass; capture, startRecord and stopRecord use it without a null check, so it
     * must exist before they are called.
     */
    protected DevicePlayer mPlayer;
    protected RenderPipe mRenderPipe;

    /**
     * Gates first-frame handling in onRenderedFirstFrame.
     */
    private boolean mEnabled;
    /**
     * Only the latest snapshot path is kept, and onCapture reports that one.
     */
    private String mCapturePath;
    /**
     * Wall-clock time of the last startRecord, used by onRecordStop to work out the duration.
     */
    private long mRecordStart;

    @Override
    public void setArguments(@Nullable Bundle arguments) {
        // Arguments must be non-null and the uid must name a device or a group.
        String uid = arguments.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
        // Channel and origin default to 0 when absent.
        mChannel = arguments.getInt("channel", 0);
        mFrom = arguments.getInt("from", 0);
        mCamera = mDevice.getCamera(mChannel);
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    /**
     * @return the wrapper of the device that the channel's camera belongs to: for a group the
     * device it was added from, else the presenter's own
     */
    protected DeviceWrapper getRealWrapper(int channel) {
        if (!mWrapper.isGroup()) {
            // A plain device is its own source.
            return mWrapper;
        }
        // The parent is matched by identity against the device list; with no match the group
        // wrapper itself is returned.
        MonitorDevice parent = mDevice.getCamera(channel).getParentDevice();
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            if (wrapper.getDevice() == parent) {
                return wrapper;
            }
        }
        return mWrapper;
    }

    @Override
    public void onDettach() {
        if (mPlayer != null) {
            mPlayer.removeCaptureCallback(this);
        }
        super.onDettach();
    }

    @Override
    public void setEnabled(boolean enabled, boolean immediate) {
        // Disabling only clears the flag; registered callbacks stay, and a first frame is then
        // ignored through isEnabled.
        mEnabled = enabled;
        if (enabled && mPlayer != null) {
            mPlayer.setOnRenderedFirstFrameListener(this);
            mPlayer.setRecordCallback(this);
            mPlayer.addCaptureCallback(this);
        }
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
        // The camera is kept in step with the channel.
        mCamera = mDevice.getCamera(channel);
    }

    @Override
    public void enableSound(boolean enable) {
        if (mPlayer != null) {
            mPlayer.enableAudio(enable);
        }
    }

    @Override
    public void capture() {
        // Stored before the request so onCapture can report this path.
        mCapturePath = albumFile(".jpg");
        mPlayer.capture(mCapturePath, mChannel, 0);
    }

    /**
     * The device list's thumbnail is the render pipe's saved frame; no file is written here.
     */
    @Override
    public void captureThumb(int channel) {
        // The thumb is saved only while the pipe says it has none for that channel.
        if (mRenderPipe != null && !mRenderPipe.isThumbSaved(channel)) {
            mRenderPipe.saveThumb(channel);
        }
    }

    @Override
    public void startRecord() {
        // A second start while recording is ignored and keeps the first start time.
        if (mPlayer.isRecording(mChannel)) {
            return;
        }
        mRecordStart = System.currentTimeMillis();
        mPlayer.startRecording(albumFile(".mp4"), mChannel);
    }

    @Override
    public void stopRecord(boolean soon) {
        mPlayer.stopRecording(mChannel, soon);
    }

    @Override
    public void stopAllRecord() {
        if (mPlayer == null) {
            return;
        }
        // Every channel of the device is checked, not only the one shown, and each is stopped with
        // soon set to true.
        for (int channel = 0; channel < mDevice.getChannelCount(); channel++) {
            if (mPlayer.isRecording(channel)) {
                mPlayer.stopRecording(channel, true);
            }
        }
    }

    /**
     * A recording of the channel shown blocks the action, with the notice.
     */
    @Override
    public boolean checkRecording(String notice) {
        // With no player nothing can be recording, so the action is allowed.
        if (mPlayer != null && mPlayer.isRecording(mChannel)) {
            if (notice != null) {
                getView().showToast(notice);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean startCruise() {
        // Without a render pipe cruise cannot start and false is returned.
        return mRenderPipe != null && mRenderPipe.cruise(true);
    }

    @Override
    public void stopCruise() {
        if (mRenderPipe != null) {
            mRenderPipe.cruise(false);
        }
    }

    @Override
    public boolean isCruising() {
        return mRenderPipe != null && mRenderPipe.cruiseEnable();
    }

    @Override
    public void initFirstPlay() {
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel) {
        V view = getView();
        // A disabled presenter leaves the play button and first-frame view alone.
        if (view != null && isEnabled()) {
            view.hidePlayButton();
            view.show4FirstFrame(channel);
        }
    }

    @Override
    public void onCapture(final boolean success, int code, int channel) {
        final V view = getView();
        if (view == null) {
            return;
        }
        // Read now, so the task reports the path current when the callback came.
        final String path = mCapturePath;
        view.getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    // On failure the text slot carries an error message instead of a path.
                    getView().showCaptureResult(success, success ? path
                            : getContext().getString(SrcStringManager.SRC_play_screenshot_fail), true);
                }
            }
        });
    }

    @Override
    public void onRecordStart() {
        post(new Runnable() {
            @Override
            public void run() {
                getView().showRecordStatus(0);
            }
        });
    }

    @Override
    public void onRecording(final int duration, int channel) {
        post(new Runnable() {
            @Override
            public void run() {
                getView().showRecordStatus(duration);
            }
        });
    }

    @Override
    public void onRecordStop(String filePath, boolean soon) {
        // Measured in milliseconds from startRecord's time, not taken from onRecording's
        // durations.
        final long duration = System.currentTimeMillis() - mRecordStart;
        // Success needs a non-empty file; File.length gives 0 for a missing file, so that counts
        // as failure.
        final boolean success = filePath != null && new File(filePath).length() > 0;
        post(new Runnable() {
            @Override
            public void run() {
                getView().hideRecordStatus();
                getView().showRecordingResult(success, duration);
            }
        });
    }

    private void post(final Runnable task) {
        V view = getView();
        // With no view the task is dropped; it is checked again on run, because the view may
        // detach meanwhile.
        if (view == null) {
            return;
        }
        view.getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    task.run();
                }
            }
        });
    }

    private String albumFile(String extension) {
        File dir = new File(FileUtil.getAlbumDir());
        // The album directory is created on first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, uid "abc" on channel 0 gives "abc_1_" followed by the current milliseconds
        // and the extension, such as ".jpg".
        return new File(dir, mWrapper.getUID() + "_" + (mChannel + 1) + "_"
                + System.currentTimeMillis() + extension).getAbsolutePath();
    }
}
