package com.app.jagles.player;

import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseLongArray;

import com.bravora.commonutils.pojo.Size;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.DevicePlayer;

/**
 * Player of a device reached through the connector library: while started it holds the streams
 * of the channels it is attached to open (live) and is bound to the device's authorized
 * connection; snapshots and recordings go through the device.
 */
public class JAPlayer extends DevicePlayer implements APlay {

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_PLAYBACK = 1;

    private final int mType;
    private final SparseArray<String> mRecordFiles = new SparseArray<>();
    private final SparseLongArray mRecordStarts = new SparseLongArray();

    /**
     * @param type {@link #TYPE_LIVE} or {@link #TYPE_PLAYBACK}
     */
    public JAPlayer(MonitorDevice device, int type) {
        super(device);
        mType = type;
    }

    @Override
    public int getType() {
        return mType;
    }

    /**
     * Binds the player to the device's connection and, for live play, opens the normal stream of
     * each attached channel.
     */
    @Override
    public boolean start() {
        if (!super.start()) {
            return false;
        }
        mMonitorDevice.bindPlayer(this);
        if (mType == TYPE_LIVE) {
            for (int channel = 0; channel < mMonitorDevice.getChannelCount(); channel++) {
                if (mMonitorDevice.getAttachPlayers(channel).contains(this)) {
                    mMonitorDevice.openStream(Connector.STREAM_NORMAL, channel);
                }
            }
        }
        return true;
    }

    @Override
    public boolean stop() {
        if (!super.stop()) {
            return false;
        }
        if (mType == TYPE_LIVE) {
            for (int channel = 0; channel < mMonitorDevice.getChannelCount(); channel++) {
                if (mMonitorDevice.getAttachPlayers(channel).contains(this)) {
                    mMonitorDevice.closeStream(Connector.STREAM_NORMAL, channel);
                }
            }
        }
        mMonitorDevice.unbindPlayer(this);
        return true;
    }

    @Override
    public void release() {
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
        long start = mRecordStarts.get(channel, -1);
        if (start < 0) {
            return -1;
        }
        return (int) ((SystemClock.elapsedRealtime() - start) / 1000);
    }

    @Override
    public boolean isRecording(int channel) {
        return mRecordFiles.get(channel) != null;
    }

    @Override
    public void startRecording(String fileName, int channel) {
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
     * No frame has been decoded, so the size is 0 by 0.
     */
    @Override
    public Size getFrameSize(int channel) {
        return new Size(0, 0);
    }
}
