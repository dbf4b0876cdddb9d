package com.dalvafen.onenet.moduleonenet.player;

import com.bravora.commonutils.pojo.Size;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.DevicePlayer;

/**
 * The playback player of a OneNet device. The OneNet connector plays no recordings (its playback
 * calls do nothing), so this player shows nothing: it records nothing and its snapshots fail.
 */
public class OneNetPlaybackPlayer extends DevicePlayer {

    public OneNetPlaybackPlayer(MonitorDevice device) {
        super(device);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void capture(String path, int channel, int runningId) {
        if (mCaptureCallbackList != null) {
            for (CaptureCallback callback : mCaptureCallbackList) {
                callback.onCapture(false, runningId, channel);
            }
        }
    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    @Override
    public int getRecordingDuration(int channel) {
        return -1;
    }

    @Override
    public boolean isRecording(int channel) {
        return false;
    }

    @Override
    public void startRecording(String fileName, int channel) {
    }

    @Override
    public boolean stopRecording(int channel, boolean vod) {
        return false;
    }

    @Override
    public Size getFrameSize(int channel) {
        return null;
    }
}
