/*
 * Live-view player that keeps, for each channel, whether its stream should be open and which
 * stream type to use, and turns these into openStream and closeStream calls on the MonitorDevice.
 * Both values live in arrays inside mPropertyValue, sized to the device's channel count. start and
 * stop apply the stored flags to every channel. onPropertyChanged takes the two stream keys out of
 * each update before the parent sees the rest. A device event callback, registered in the
 * constructor and removed in release, opens wanted streams when a link connects. It also reports
 * errors and first frames through mJAGLSurfaceView and forwards capture and record-duration events
 * to listeners. Channels whose battery reads 1 to 5 are not opened.
 */
package com.app.jagles.player;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.APlay;
import com.bravora.commonutils.utils.TimeoutManager;

import java.util.Arrays;
import java.util.Map;

public class JALivePlayer extends JAPlayer implements APlay, TimeoutManager.TimeoutCallback {

    @Override
    public final int getType() {
        return TYPE_LIVE;
    }

    public JALivePlayer(MonitorDevice device) {
        super(device);
        // One entry per channel: every channel starts with stream type 1 and marked closed.
        int[] streamArray = new int[device.getChannelCount()];
        boolean[] streamStateArray = new boolean[device.getChannelCount()];
        Arrays.fill(streamArray, 1);
        Arrays.fill(streamStateArray, false);
        mPropertyValue.put("PROP_STREAM_TYPE", streamArray);
        mPropertyValue.put("PROP_STREAM_STATE", streamStateArray);

        // This registration is undone only in release(), after the shouldRelease check passes.
        device.registerEventCallback(mDeviceEventCallback);

    }

    @Override
    public void release() {
        if (!shouldRelease()) {
            return;
        }

        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }

        super.release();
    }

    @Override
    public boolean start() {
        boolean start = super.start();
        if (start) {
            // With hardware decoding off, the device is told to disable its hardware decoder
            // before streams are reopened.
            if (!isHardwareOn()) {
                mMonitorDevice.enableHardwareDecoder(false, 0, 0, 0);
            }

            boolean[] streamStateArray = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] streamTypeArray = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");

            // Only channels marked open that pass the battery check get a loading indicator. The
            // stream itself is opened only when shouldOpenStream allows it.
            for (int i = 0; i < streamStateArray.length; i++) {
                if (streamStateArray[i] && hasEnoughBatteryToStream(i)) {
                    mRenderHelper.showLoading(i);
                    if (shouldOpenStream()) {
                        mMonitorDevice.openStream(streamTypeArray[i], i);
                    }
                }
            }
        }

        return start;
    }

    @Override
    public boolean stop() {
        boolean stop = super.stop();
        if (stop) {
            boolean[] streamStateArray = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] streamTypeArray = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");

            // Streams are closed but their flags are kept, so the next start() reopens the same
            // channels.
            for (int i = 0; i < streamStateArray.length; i++) {
                if (streamStateArray[i]) {
                    mMonitorDevice.closeStream(streamTypeArray[i], i);
                }
            }
        }
        return stop;
    }

    @Override
    protected void onHardwareEnabled(int width, int height) {
        super.onHardwareEnabled(width, height);
        mMonitorDevice.enableHardwareDecoder(true, width, height, 0);
    }

    @Override
    protected void onHardwareDisabled() {
        super.onHardwareDisabled();
        mMonitorDevice.enableHardwareDecoder(false, 0, 0, 0);
    }

    @Override
    public void onPropertyChanged(Map<String, Object> newValue) {
        // Both handlers remove their keys from newValue, so the parent only receives the remaining
        // properties.
        handleOperateStream(newValue);
        handleSwitchStream(newValue);
        super.onPropertyChanged(newValue);
    }

    private boolean handleOperateStream(Map<String, Object> newValue) {
        // The value must map each channel index to whether that channel's stream should be open.
        Object propValue = newValue.remove("PROP_STREAM_STATE");
        if (propValue == null) {
            return false;
        }

        //处理开关视频流逻辑
        try {
            Map<Integer, Boolean> operates = (Map<Integer, Boolean>) propValue;
            boolean[] targetStreams = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            for (int channel : operates.keySet()) {
                boolean open = operates.get(channel);
                // A channel already in the requested state is skipped, so repeating a request
                // issues no second open or close.
                if (open == targetStreams[channel]) {
                    continue;
                }

                // The flag is stored before the stopped and battery checks, so a later start() or
                // link connect still honours it.
                targetStreams[channel] = open;
                int[] streamTypes = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                if (mIsStopped) {
                    continue;
                }
                if (open) {
                    if (!hasEnoughBatteryToStream(channel)) {
                        continue;
                    }
                    mRenderHelper.showLoading(channel);
                    mMonitorDevice.openStream(streamTypes[channel], channel);
                } else {
                    mMonitorDevice.closeStream(streamTypes[channel], channel);
                }

            }
        } catch (ClassCastException e) {
            // Any cast failure in this block is reported as IllegalArgumentException.
            throw new IllegalArgumentException("value of PROP_STREAM_STATE is illegal");
        }
        return true;
    }

    private boolean handleSwitchStream(Map<String, Object> newValue) {
        Object propValue = newValue.remove("PROP_STREAM_TYPE");
        if (propValue == null) {
            return false;
        }

        //处理切换高低清逻辑
        try {
            // The value here is a channel index, not a type; that channel's type is toggled. A
            // type of 1 becomes (1+1)%2 = 0, and 0 becomes 1.
            int channel = (int) propValue;
            boolean[] streamArray = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");

            int[] typeArray = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
            int type = typeArray[channel];
            typeArray[channel] = (type + 1) % 2;
            // The stream is reopened at once only while playing and flagged open; otherwise the
            // new type takes effect at the next open.
            if (!mIsStopped && streamArray[channel]) {
                mMonitorDevice.closeStream(type, channel);
                mMonitorDevice.openStream(typeArray[channel], channel);
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_STREAM_TYPE is illegal");
        }
        newValue.remove("PROP_STREAM_TYPE");
        return true;
    }

    @Override
    protected Object getProperty(String prop, int optional) {
        switch (prop) {
            case "PROP_STREAM_STATE":
                // For both stream properties, optional is the channel index into the array.
                return ((boolean[]) mPropertyValue.get(prop))[optional];
            case "PROP_STREAM_TYPE":
                return ((int[]) mPropertyValue.get(prop))[optional];
            default:
                return super.getProperty(prop, optional);
        }
    }

    //监听设备回调
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public boolean onDisconnected(final MonitorDevice device, final int status, final int channel) {
            // Events that arrive after the player stopped are ignored.
            if (mIsStopped) {
                return false;
            }
            mRenderHelper.dismissLoading(channel);
            if (mOnPlayErrorListener != null) {
                // The listener is called through mJAGLSurfaceView.post rather than on the
                // callback's own thread.
                mJAGLSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        mOnPlayErrorListener.onPlayError(mMonitorDevice, -50, channel);
                    }
                });
            }
            return false;
        }

        @Override
        public void onConnectChanged(final MonitorDevice device, final int status, final int channel) {
            if (mIsStopped) {
                return;
            }
            // Only statuses of 13 and above are recorded in mPlayStatus for the channel.
            if (status >= 13) {
                mPlayStatus.put(channel, status);
            }
            // After a link connects, the stream opens only for a channel flagged open that passes
            // the battery check; no loading indicator is shown on this path.
            if (status == JAConnectorV2.LINK_CONNECTED) {
                //连接成功，打开视频流
                boolean[] streamStateArray = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                if (!streamStateArray[channel]) {
                    return;
                }

                int[] streamTypeArray = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                if (!hasEnoughBatteryToStream(channel)) {
                    return;
                }
                device.openStream(streamTypeArray[channel], channel);

            } else if (status == JAConnectorV2.PLAY_STARTED) {
                // 播放成功，通知上层监听器
                mRenderHelper.dismissLoading(channel);
                if (mOnRenderedFirstFrameListener != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnRenderedFirstFrameListener.onRenderedFirstFrame(device, channel);
                        }
                    });
                }
            } else if (status == JAConnectorV2.LINK_FAILED || status == JAConnectorV2.LINK_NO_CHANNEL || status == JAConnectorV2.LINK_DISCONNECTED) {
                //通道连接失败
                mRenderHelper.dismissLoading(channel);
                if (mOnPlayErrorListener != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnPlayErrorListener.onPlayError(mMonitorDevice, -10, channel);
                        }
                    });
                }
            } else if (status == JAConnectorV2.LINK_AUTH_FAILED) {
                //通道播放失败
                mRenderHelper.dismissLoading(channel);
                if (mOnPlayErrorListener != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnPlayErrorListener.onPlayError(mMonitorDevice, -20, channel);
                        }
                    });
                }
            }
        }

        @Override
        public void onOpenChanged(MonitorDevice device, int open, int channel) {
            if (mIsStopped) {
                return;
            }
            // An open result of -40 is reported as error -30. Unlike the other errors, it is
            // called directly rather than posted.
            if (open == -40 && mOnPlayErrorListener != null) {
                mOnPlayErrorListener.onPlayError(mMonitorDevice, -30, channel);
            }
        }

        @Override
        public void onCaptureResult(int result, int errCode, int channel) {
            // The capture timeout task is cancelled even when stopped; for callbacks, a result of
            // 1 means success.
            TimeoutManager.getInstance().cancelTask(mTimeoutTag);
            if (mIsStopped) {
                return;
            }
            if (mCaptureCallbackList != null && mCaptureCallbackList.size() > 0) {
                for (CaptureCallback callback : mCaptureCallbackList) {
                    callback.onCapture(result == 1 ? true : false, errCode, channel);
                }
            }
        }

        @Override
        public void onRecordDuration(long currentTime, int channel) {
            if (mIsStopped) {
                return;
            }
            // A stored value of -1 means no recording is tracked for the channel. Otherwise each
            // report adds to the total, so 10 plus a report of 2 gives 12.
            int duration = mTotalRecordDurations.get(channel, -1);
            if (duration == -1) {
                return;
            }
            duration += currentTime;

            mTotalRecordDurations.put(channel, duration);
            if (mRecordCallback != null) {
                mRecordCallback.onRecording(duration, channel);
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };

    /**
     * 检测电池，是否能开启视频流
     *
     * @return 电量信息未获取、为空或为0时返回true，否则电量大于5时返回true
     */
    private boolean hasEnoughBatteryToStream(int channel) {
        if (!mMonitorDevice.getOptions().isGot()) {
            return true;
        }
        Integer singleChannelBattery = mMonitorDevice.getOptions().getChannelBattery(channel);
        if (singleChannelBattery == null || singleChannelBattery == 0) {
            return true;
        }
        // Values below zero also fall through to false, like 1 to 5.
        if (singleChannelBattery > 5) {//5%及以下视为没电
            return true;
        }
        return false;
    }

    private boolean shouldOpenStream() {
        // On a single-channel device, the stream opens only while channel 0 is connected or
        // connecting. A null device or one with several channels always gets true.
        return mMonitorDevice != null && mMonitorDevice.getChannelCount() == 1 ? mMonitorDevice.isConnected(0) || mMonitorDevice.isConnecting(0) : true;
    }

    @Override
    public void onOSDTextureAvailable2(String filePath, long drawTime) {

    }
}
