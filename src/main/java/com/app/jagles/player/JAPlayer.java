/*
 * Plays one device's streams in one of two modes, live or card playback, fixed at construction.
 * Frames arrive through onVideoFrame and onPlaybackFrame and are checked against the bound device
 * and the started state, and for playback against the current channel and play state. They then go
 * to the render helper that all players on the same view share. Playback is driven by property
 * changes, which stop the old channel and start the chosen one at the stored time. bindSurfaceView
 * must come first, since both frame paths drop frames while no helper is set. Capture and
 * recording use the helper when one is bound, else the device, and each path keeps its own
 * bookkeeping.
 */
package com.app.jagles.player;

import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.SurfaceView;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.pojo.Size;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;

import java.util.Map;

/**
 * Player of a device reached through the connector library: while started it is bound to the
 * device's authorized connection, and the frames of its device's streams go to the render helper
 * of its view (a channel's frames to the screen of that index). Snapshots and recordings are made
 * from the rendered frames when a view is bound, else through the device.
 */
public class JAPlayer extends DevicePlayer implements APlay {

    /**
     * Values of mType, returned by getType; this class only tests for TYPE_PLAYBACK, so any other
     * value takes the live path.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_PLAYBACK = 1;

    private final int mType;
    /**
     * Bookkeeping for the device path of recording: the file and the elapsedRealtime start, by
     * channel. Both are set only when the device accepts startRecord and are cleared together in
     * stopRecording; the render-helper path never touches them.
     */
    protected final SparseArray<String> mRecordFiles = new SparseArray<>();
    private final SparseLongArray mRecordStarts = new SparseLongArray();

    /**
     * Set by bindSurfaceView. The helper comes from the shared map, so several players drawing on
     * one view hold the same helper.
     */
    protected JAGLSurfaceView mJAGLSurfaceView;
    protected JARenderHelper mRenderHelper;
    /**
     * Play status (13 and above) by channel.
     */
    protected final SparseIntArray mPlayStatus = new SparseIntArray();
    /**
     * Recorded seconds by channel, while it records.
     */
    protected final SparseIntArray mTotalRecordDurations = new SparseIntArray();
    /**
     * Tag of the capture's timeout task.
     */
    protected int mTimeoutTag = -1;
    /**
     * Changed only by onHardwareEnabled and onHardwareDisabled; the size arguments are not kept.
     */
    private boolean mHardwareOn;

    /**
     * A live player.
     */
    public JAPlayer(MonitorDevice device) {
        this(device, TYPE_LIVE);
    }

    /**
     * @param type {@link #TYPE_LIVE} or {@link #TYPE_PLAYBACK}
     */
    public JAPlayer(MonitorDevice device, int type) {
        super(device);
        mType = type;
        // Playback players seed channel 0, time 0 and not playing, so the unboxing casts in
        // onPropertyChanged, onPlaybackFrame, isPlaying and stop never meet a missing value.
        if (type == TYPE_PLAYBACK) {
            mPropertyValue.put("PROP_CHANNEL", 0);
            mPropertyValue.put("PROP_PLAYBACK_TIME", 0);
            mPropertyValue.put("PROP_PLAYBACK_STATE", false);
        }
    }

    /**
     * A playback player takes "PROP_CHANNEL", "PROP_PLAYBACK_TIME" (seconds),
     * "PROP_PLAYBACK_LOCAL_TIME" (the record played) and "PROP_PLAYBACK_STATE": true plays the
     * channel's card from the time on, false stops it.
     */
    @Override
    public void onPropertyChanged(Map<String, Object> changes) {
        if (mType != TYPE_PLAYBACK) {
            // Live players hand every change to the base class untouched.
            super.onPropertyChanged(changes);
            return;
        }
        // The state is taken out before the base class stores the rest, so this method alone
        // decides when it is applied. The old channel is read first so that a channel switch can
        // be detected.
        Object state = changes.remove("PROP_PLAYBACK_STATE");
        Integer oldChannel = (Integer) mPropertyValue.get("PROP_CHANNEL");
        super.onPropertyChanged(changes);
        // After the base update, playing is still the state from before this call, while channel
        // may already be the new one.
        boolean playing = (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE");
        int channel = (Integer) mPropertyValue.get("PROP_CHANNEL");
        // When already playing, a new state or a changed channel first stops the old channel, and
        // a bare channel switch becomes a restart. Example: playing on 0, changes {PROP_CHANNEL:
        // 2} gives stopPlayback(0), then state true and startPlayback(time, 2).
        if (playing && (state != null || channel != oldChannel) && mMonitorDevice != null) {
            mMonitorDevice.stopPlayback(oldChannel);
            if (state == null) {
                state = true;
            }
        }
        // Not playing and no state given: nothing is started or stopped, so for example a time
        // change while stopped only updates the stored time.
        if (state == null) {
            return;
        }
        mPropertyValue.put("PROP_PLAYBACK_STATE", state);
        // Each start or stop rearms the first-frame flag, so the next frame ends the loading
        // again, and clears the pause.
        mFirstPlaybackFrame = true;
        mIsPaused = false;
        if (mMonitorDevice == null) {
            return;
        }
        // On true, the channel's screen shows loading, and a non-zero startPlayback result reaches
        // the error listener as -10 for that channel.
        if ((boolean) state) {
            if (mRenderHelper != null) {
                mRenderHelper.showLoading(channel);
            }
            int result = mMonitorDevice.startPlayback((Integer) mPropertyValue.get("PROP_PLAYBACK_TIME"), channel);
            if (result != 0 && mOnPlayErrorListener != null) {
                mOnPlayErrorListener.onPlayError(mMonitorDevice, -10, channel);
            }
        } else if (playing) {
            mMonitorDevice.stopPlayback(channel);
        }
    }

    /**
     * Read and cleared on the frame path and rearmed by onPropertyChanged, which may run on
     * another thread; volatile makes the rearm visible to frames.
     */
    private volatile boolean mFirstPlaybackFrame = true;

    /**
     * A frame of the card's playback: drawn on the channel's screen while started and playing;
     * the first one ends the loading, and the frame listener hears each on the main thread.
     */
    public void onPlaybackFrame(String connectKey, final int channel, final int width, int height,
                                byte[] i420, int timeInSeconds) {
        // The fields are read once into locals, so a concurrent release or rebind cannot swap them
        // between the checks and the use.
        final MonitorDevice device = mMonitorDevice;
        JARenderHelper render = mRenderHelper;
        // Frames of another device or another channel, frames after a stop and frames while not
        // playing are dropped, so a late frame of the previous channel never lands on the new
        // screen.
        if (mType != TYPE_PLAYBACK || mIsStopped || device == null || render == null
                || !connectKey.equals(device.getConnectKey())
                || !(boolean) mPropertyValue.get("PROP_PLAYBACK_STATE")
                || channel != (Integer) mPropertyValue.get("PROP_CHANNEL")) {
            return;
        }
        // Playback draws on the screen whose index equals the channel number, stamped with the
        // uptime clock; the whole buffer length is passed as the frame size.
        render.renderVideoTexture(width, height, i420, SystemClock.uptimeMillis(), i420.length, 0,
                true, 0, channel, 0);
        // Seconds become milliseconds in a long, for example 90 s gives 90000 ms; the 1000L keeps
        // large times from overflowing an int.
        final long time = timeInSeconds * 1000L;
        // Only the frame that finds the flag set carries first = true. The flag is cleared before
        // posting, so the frames that follow don't end the loading again.
        final boolean first = mFirstPlaybackFrame;
        mFirstPlaybackFrame = false;
        mJAGLSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                // The posted task checks mIsStopped again, because the player may stop between
                // posting and running.
                if (mIsStopped) {
                    return;
                }
                if (first) {
                    if (mRenderHelper != null) {
                        mRenderHelper.dismissLoading(channel);
                    }
                    if (mOnRenderedFirstFrameListener != null) {
                        mOnRenderedFirstFrameListener.onRenderedFirstFrame(device, channel);
                    }
                }
                if (mFrameResultListener != null) {
                    mFrameResultListener.onFrame(time, width, channel);
                }
            }
        });
    }

    @Override
    public boolean pause() {
        // The base class decides whether the pause happens; only then does a playback player pause
        // the card on its current channel.
        if (!super.pause()) {
            return false;
        }
        if (mType == TYPE_PLAYBACK) {
            mMonitorDevice.pausePlayback((Integer) mPropertyValue.get("PROP_CHANNEL"));
        }
        return true;
    }

    @Override
    public boolean resume() {
        if (!super.resume()) {
            return false;
        }
        if (mType == TYPE_PLAYBACK) {
            mMonitorDevice.resumePlayback((Integer) mPropertyValue.get("PROP_CHANNEL"));
        }
        return true;
    }

    @Override
    public boolean isPlaying(int channel) {
        if (mType == TYPE_PLAYBACK) {
            // A playback player counts as playing only on its current channel, while started and
            // with the state on.
            return mIsStarted && (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE")
                    && channel == (Integer) mPropertyValue.get("PROP_CHANNEL");
        }
        return super.isPlaying(channel);
    }

    /**
     * Binds the view; players drawing on the same view share its render helper.
     */
    @Override
    public RenderPipe bindSurfaceView(SurfaceView surfaceView) {
        // Only a JAGLSurfaceView is accepted, because the helper is built on it; other views throw
        // before any field changes.
        if (!(surfaceView instanceof JAGLSurfaceView)) {
            throw new IllegalArgumentException("View must extend JAGLSurfaceView!");
        }
        mJAGLSurfaceView = (JAGLSurfaceView) surfaceView;
        super.bindSurfaceView(surfaceView);
        // Helpers live in sRenders keyed by the view's hashCode, so a second player bound to the
        // same view reuses the first one's helper instead of making another.
        mRenderHelper = (JARenderHelper) sRenders.get(surfaceView.hashCode());
        if (mRenderHelper == null) {
            mRenderHelper = new JARenderHelper(mJAGLSurfaceView, false);
            sRenders.put(surfaceView.hashCode(), mRenderHelper);
        }
        // Capture results from the helper are passed on to every capture callback the player
        // holds.
        mRenderHelper.setCaptureCallback(new CaptureCallback() {
            @Override
            public void onCapture(boolean success, int errCode, int channel) {
                if (mCaptureCallbackList != null) {
                    for (CaptureCallback callback : mCaptureCallbackList) {
                        callback.onCapture(success, errCode, channel);
                    }
                }
            }
        });
        mRenderHelper.setRecordCallback(new RecordCallback() {
            @Override
            public void onRecordStart() {
                if (mRecordCallback != null) {
                    mRecordCallback.onRecordStart();
                }
            }

            @Override
            public void onRecording(int duration, int channel) {
                // A channel counts as recording only while it has a non-negative entry, which
                // startRecording sets to 0. Progress for other channels, or after stopRecording
                // deleted the entry, is not stored, but it is still forwarded.
                if (mTotalRecordDurations.get(channel, -1) >= 0) {
                    mTotalRecordDurations.put(channel, duration);
                }
                if (mRecordCallback != null) {
                    mRecordCallback.onRecording(duration, channel);
                }
            }

            @Override
            public void onRecordStop(String file, boolean vod) {
                if (mRecordCallback != null) {
                    mRecordCallback.onRecordStop(file, vod);
                }
            }
        });
        return mRenderHelper;
    }

    @Override
    public RenderPipe getCurrentRender() {
        return mRenderHelper;
    }

    /**
     * A frame of a stream of the connector: drawn on the channel's screen while started (for a
     * group, on the screen of the group's channel that is this channel of that device).
     */
    public void onVideoFrame(String connectKey, int channel, int width, int height, byte[] i420) {
        MonitorDevice device = mMonitorDevice;
        JARenderHelper render = mRenderHelper;
        if (mIsStopped || device == null || render == null) {
            return;
        }
        // A frame of the player's own device maps channel to screen directly. Otherwise the first
        // camera whose connect key and channel match gives the screen index. Example: a group
        // whose camera 3 is channel 1 of another device draws that device's channel-1 frames on
        // screen 3.
        int screen = connectKey.equals(device.getConnectKey()) ? channel : -1;
        for (int i = 0; screen < 0 && i < device.getChannelCount(); i++) {
            MonitorCamera camera = device.getCamera(i);
            if (camera.getChannel() == channel && connectKey.equals(camera.getConnectKey())) {
                screen = i;
            }
        }
        // Frames from a device that has no camera in this player's device are dropped.
        if (screen < 0) {
            return;
        }
        render.renderVideoTexture(width, height, i420, SystemClock.uptimeMillis(), i420.length, 0,
                true, 0, screen, 0);
    }

    /**
     * The capture's timeout ran out: the capture callbacks hear a failure.
     */
    public void onTimeout(int tag) {
        // The failure is reported as channel 0 with code -1, whatever the tag.
        if (mCaptureCallbackList != null) {
            for (CaptureCallback callback : mCaptureCallbackList) {
                callback.onCapture(false, -1, 0);
            }
        }
    }

    /**
     * The device's OSD picture was written to the file.
     */
    public void onOSDTextureAvailable2(String filePath, long drawTime) {
        if (mRenderHelper != null) {
            mRenderHelper.renderOSDTexture2(filePath);
        }
    }

    public boolean isHardwareOn() {
        return mHardwareOn;
    }

    protected void onHardwareEnabled(int width, int height) {
        mHardwareOn = true;
    }

    protected void onHardwareDisabled() {
        mHardwareOn = false;
    }

    @Override
    public int getType() {
        return mType;
    }

    /**
     * Binds the player to the device's connection; the live player opens its streams.
     */
    @Override
    public boolean start() {
        // Binding happens only after the base class accepts the start, so a refused start leaves
        // the device untouched.
        if (!super.start()) {
            return false;
        }
        mMonitorDevice.bindPlayer(this);
        return true;
    }

    @Override
    public boolean stop() {
        if (!super.stop()) {
            return false;
        }
        // A playback that is still on is switched off, both in the properties and on the card,
        // before the player is unbound.
        if (mType == TYPE_PLAYBACK && (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE")) {
            mPropertyValue.put("PROP_PLAYBACK_STATE", false);
            mMonitorDevice.stopPlayback((Integer) mPropertyValue.get("PROP_CHANNEL"));
        }
        mMonitorDevice.unbindPlayer(this);
        return true;
    }

    @Override
    public void release() {
        // shouldRelease gates the whole teardown. stop runs before the base release, so playback
        // and the binding end while the device is still set.
        if (!shouldRelease()) {
            return;
        }
        if (mMonitorDevice != null) {
            stop();
            mMonitorDevice.unbindPlayer(this);
        }
        super.release();
    }

    /**
     * Asks the device for a snapshot of the channel; the capture callbacks hear whether the
     * request was taken.
     */
    @Override
    public void capture(String path, int channel, int runningId) {
        // With a helper, the snapshot is taken from the rendered picture, and its callback reports
        // the result. channel and runningId are not used on this path.
        if (mRenderHelper != null) {
            mRenderHelper.capture(path, 90, 0);
            return;
        }
        // Without a helper the device captures, and the callbacks hear success for result 0, with
        // the raw result as the error code.
        int result = mMonitorDevice.startCaptureImage(path, 0, 0, channel);
        if (mCaptureCallbackList != null) {
            for (CaptureCallback callback : mCaptureCallbackList) {
                callback.onCapture(result == 0, result, channel);
            }
        }
    }

    @Override
    public int getAllStreamSpeed() {
        return mMonitorDevice.getAllStreamSpeed();
    }

    @Override
    public int getRecordingDuration(int channel) {
        // With a helper, the duration comes from onRecording progress, -1 when not recording.
        // Without one, it is the whole seconds since the stored start: started 65500 ms ago gives
        // 65.
        if (mRenderHelper != null) {
            return mTotalRecordDurations.get(channel, -1);
        }
        long start = mRecordStarts.get(channel, -1);
        if (start < 0) {
            return -1;
        }
        return (int) ((SystemClock.elapsedRealtime() - start) / 1000);
    }

    @Override
    public boolean isRecording(int channel) {
        if (mRenderHelper != null) {
            return mTotalRecordDurations.get(channel, -1) >= 0;
        }
        return mRecordFiles.get(channel) != null;
    }

    @Override
    public void startRecording(String fileName, int channel) {
        // While the helper records, a start on any channel is ignored and leaves no entry, so only
        // one recording runs through the helper at a time.
        if (mRenderHelper != null) {
            if (!mRenderHelper.isRecording()) {
                mTotalRecordDurations.put(channel, 0);
                mRenderHelper.startRecording(fileName, 0);
            }
            return;
        }
        // On the device path, a channel that already records or a refused start changes nothing
        // and fires no callback.
        if (isRecording(channel) || mMonitorDevice.startRecord(fileName, channel) != 0) {
            return;
        }
        mRecordFiles.put(channel, fileName);
        mRecordStarts.put(channel, SystemClock.elapsedRealtime());
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStart();
        }
    }

    @Override
    public boolean stopRecording(int channel, boolean vod) {
        if (mRenderHelper != null) {
            // Only a channel with an entry is stopped. The entry is deleted before the helper
            // stops, so any later onRecording calls are not stored.
            if (mTotalRecordDurations.get(channel, -1) < 0) {
                return false;
            }
            mTotalRecordDurations.delete(channel);
            mRenderHelper.stopRecording(vod);
            return true;
        }
        String file = mRecordFiles.get(channel);
        if (file == null) {
            return false;
        }
        mMonitorDevice.stopRecord(channel);
        mRecordFiles.remove(channel);
        mRecordStarts.delete(channel);
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(file, vod);
        }
        return true;
    }

    /**
     * The size of the channel's last rendered frame; 0 by 0 before one.
     */
    @Override
    public Size getFrameSize(int channel) {
        // No helper and no frame yet both give a new 0 by 0 size, so callers never get null.
        Size size = mRenderHelper != null ? mRenderHelper.getFrameSize(channel) : null;
        return size != null ? size : new Size(0, 0);
    }
}
