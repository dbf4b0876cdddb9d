package com.dalvafen.bussiness.player;

import android.util.SparseArray;
import android.view.SurfaceView;

import com.bravora.commonutils.pojo.Size;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the players of a device: the started/stopped state, the play properties (per-channel
 * values such as "PROP_STREAM_STATE" kept in {@link #mPropertyValue}), the listeners and the
 * render pipes, which are shared by every player drawing on the same surface view.
 */
public abstract class DevicePlayer implements Player {

    /**
     * Render pipes by the hash code of the surface view they draw on, so a player that binds a
     * view already used by another player draws through the same pipe.
     */
    protected static final SparseArray<RenderPipe> sRenders = new SparseArray<>();

    protected MonitorDevice mMonitorDevice;

    /**
     * Play properties by name; the subclass puts its per-channel arrays here.
     */
    protected final Map<String, Object> mPropertyValue = new HashMap<>();

    protected boolean mIsStarted = false;
    protected boolean mIsStopped = true;
    protected boolean mAudioEnabled = false;

    protected RecordCallback mRecordCallback;
    protected List<CaptureCallback> mCaptureCallbackList;
    protected OnPlayErrorListener mOnPlayErrorListener;
    protected OnRenderedFirstFrameListener mOnRenderedFirstFrameListener;
    protected FrameResultListener mFrameResultListener;
    /**
     * 0 normal speed, 1 fast (playback players).
     */
    protected int mCurrentReplayMode = 0;
    protected boolean mIsPaused = false;

    private SurfaceView mSurfaceView;
    private boolean mReleased = false;

    public DevicePlayer(MonitorDevice device) {
        mMonitorDevice = device;
    }

    /**
     * Binds the view the player draws on.
     *
     * @return the render pipe already drawing on that view, or null; the subclass makes one
     */
    public RenderPipe bindSurfaceView(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        return getCurrentRender();
    }

    /**
     * @return the render pipe of the bound view, or null when there is none
     */
    public RenderPipe getCurrentRender() {
        if (mSurfaceView == null) {
            return null;
        }
        return sRenders.get(mSurfaceView.hashCode());
    }

    @Override
    public boolean start() {
        if (mReleased || mIsStarted) {
            return false;
        }
        mIsStarted = true;
        mIsStopped = false;
        return true;
    }

    @Override
    public boolean stop() {
        if (!mIsStarted) {
            return false;
        }
        mIsStarted = false;
        mIsStopped = true;
        mIsPaused = false;
        return true;
    }

    /**
     * @return true when the started player was playing and is paused now
     */
    public boolean pause() {
        if (!mIsStarted || mIsPaused) {
            return false;
        }
        mIsPaused = true;
        return true;
    }

    /**
     * @return true when the paused player plays on now
     */
    public boolean resume() {
        if (!mIsStarted || !mIsPaused) {
            return false;
        }
        mIsPaused = false;
        return true;
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    /**
     * @param mode 0 normal speed, 1 fast
     */
    public void setReplayMode(int mode) {
        mCurrentReplayMode = mode;
    }

    public int getCurrentReplayMode() {
        return mCurrentReplayMode;
    }

    public void setFrameResultListener(FrameResultListener listener) {
        mFrameResultListener = listener;
    }

    /**
     * True only for the first call: the caller then releases the player; later calls find it
     * released.
     */
    protected boolean shouldRelease() {
        if (mReleased) {
            return false;
        }
        mReleased = true;
        return true;
    }

    /**
     * Stops the player, detaches it from every channel of its device and drops the device, the
     * view and the listeners. Subclasses release their own parts first, after
     * {@link #shouldRelease()}.
     */
    @Override
    public void release() {
        mReleased = true;
        mIsStarted = false;
        mIsStopped = true;
        mIsPaused = false;
        if (mMonitorDevice != null) {
            for (int channel = 0; channel < mMonitorDevice.getChannelCount(); channel++) {
                mMonitorDevice.dettachPlayer(channel, this);
            }
            mMonitorDevice = null;
        }
        mSurfaceView = null;
        mRecordCallback = null;
        mCaptureCallbackList = null;
        mOnPlayErrorListener = null;
        mOnRenderedFirstFrameListener = null;
        mFrameResultListener = null;
    }

    /**
     * Takes the player up again by a view that finds it already attached: it can be started and
     * stopped again.
     */
    public void reuse() {
        mReleased = false;
    }

    /**
     * @return the player's properties, to read or change
     */
    public PlayProperty getProperty() {
        return new PlayProperty(this);
    }

    @Override
    public boolean isStopped() {
        return mIsStopped;
    }

    /**
     * @return true while started
     */
    public boolean isPlaying(int channel) {
        return mIsStarted;
    }

    public void setOnPlayErrorListener(OnPlayErrorListener listener) {
        mOnPlayErrorListener = listener;
    }

    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener) {
        mOnRenderedFirstFrameListener = listener;
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    public void addCaptureCallback(CaptureCallback callback) {
        if (mCaptureCallbackList == null) {
            mCaptureCallbackList = new CopyOnWriteArrayList<>();
        }
        if (!mCaptureCallbackList.contains(callback)) {
            mCaptureCallbackList.add(callback);
        }
    }

    public void removeCaptureCallback(CaptureCallback callback) {
        if (mCaptureCallbackList != null) {
            mCaptureCallbackList.remove(callback);
        }
    }

    public void enableAudio(boolean enable) {
        mAudioEnabled = enable;
    }

    public boolean isAudioEnabled() {
        return mAudioEnabled;
    }

    /**
     * Takes the changed play properties; the subclass handles (and removes) the ones it acts on,
     * and the rest are kept as they are.
     */
    public void onPropertyChanged(Map<String, Object> changes) {
        mPropertyValue.putAll(changes);
    }

    /**
     * @param channel used by per-channel properties in subclasses
     * @return the property's value
     */
    protected Object getProperty(String targetProp, int channel) {
        return mPropertyValue.get(targetProp);
    }

    /**
     * Saves a snapshot of a channel; the result goes to the capture callbacks.
     */
    public abstract void capture(String path, int channel, int runningId);

    /**
     * @return KB/s of all played streams
     */
    public abstract int getAllStreamSpeed();

    /**
     * @return recorded seconds of the channel, -1 when it is not recording
     */
    public abstract int getRecordingDuration(int channel);

    public abstract boolean isRecording(int channel);

    public abstract void startRecording(String fileName, int channel);

    /**
     * @param vod passed on to the record callback's stop
     */
    public abstract boolean stopRecording(int channel, boolean vod);

    public abstract Size getFrameSize(int channel);
}
