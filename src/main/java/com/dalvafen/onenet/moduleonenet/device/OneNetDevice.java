/*
 * Adapts a multi-channel device to its cameras: almost every method that takes a channel looks the
 * camera up with getCamera, forwards the call and returns the camera's result, or -5004 when no
 * camera exists at that index. Device-wide work (play mode, audio index, stream speed, online
 * status) goes through one Connector held in a static field, so bindConnector must run before
 * those calls. initCamera binds each camera to this device and gives the event entry to channel 0
 * only, and release undoes both before the base release. Options are built on first request and
 * then reused.
 */
package com.dalvafen.onenet.moduleonenet.device;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.onenet.moduleonenet.player.OneNetLivePlayer;
import com.dalvafen.onenet.moduleonenet.player.OneNetPlaybackPlayer;

public class OneNetDevice extends MonitorDevice {

    /**
     * Shared by every instance and null until bindConnector is called; setPlayMode,
     * setPlayAudioIndex, getAllStreamSpeed and getTutkOnlineStatus dereference it directly.
     */
    protected static Connector sConnector;

    public OneNetDevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    /**
     * 校验创建设备的参数
     *
     */
    @Override
    protected String checkParam() {
        // A non-null return is the error message and null means the parameters are accepted; only
        // the property's runtime type is checked.
        if (!(mProperty instanceof OneNetDevProperty)) {
            return "Illegal property!";
        }
        return null;
    }

    public static void bindConnector(Connector connector) {
        sConnector = connector;
    }

    @Override
    public Connector getConnector() {
        return sConnector;
    }

    @Override
    public Player createLivePlayer(int channel) {
        // The player is attached to the channel before being returned, so the caller gets the same
        // instance the device now associates with that channel.
        OneNetLivePlayer livePlayer = new OneNetLivePlayer(this);
        attachPlayer(channel, livePlayer);
        return livePlayer;
    }

    @Override
    public Player createPlaybackPlayer(int channel) {
        OneNetPlaybackPlayer playbackPlayer = new OneNetPlaybackPlayer(this);
        attachPlayer(channel, playbackPlayer);
        return playbackPlayer;
    }

    @Override
    public void initCamera() {
        // The loop stops with IllegalArgumentException at the first camera that is not a
        // OneNetCamera, and cameras before it stay bound. Only the camera at index 0 has
        // mEventEntry registered.
        for (int channel = 0; channel < mCameras.size(); channel++) {
            MonitorCamera monitorCamera = mCameras.get(channel);
            if (!(monitorCamera instanceof OneNetCamera)) {
                throw new IllegalArgumentException("Illegal camera type");
            }
            monitorCamera.bind(this);
            if (channel == 0) {
                monitorCamera.registerEntry(mEventEntry);
            }
        }
    }

    @Override
    public void release() {
        // Mirrors initCamera: the event entry is unregistered from index 0 and every camera is
        // unbound before the base class releases its own state.
        for (int channel = 0; channel < mCameras.size(); channel++) {
            MonitorCamera monitorCamera = mCameras.get(channel);
            if (channel == 0) {
                monitorCamera.unregisterEntry(mEventEntry);
            }
            monitorCamera.unbind();
        }
        super.release();
    }

    @Override
    public Options getOptions(int... scope) {
        // The scope argument does not affect the result; the first call creates and binds a
        // OneNetOption, and later calls return that same object.
        if (mOptions == null) {
            mOptions = new OneNetOption();
            mOptions.bindDevice(this);
        }
        return mOptions;
    }

    @Override
    public String getConnectKey() {
        return mProperty.getConnectKey();
    }

    @Override
    public String getVerify(boolean habitKey) {
        return mProperty.getVerify(habitKey);
    }

    @Override
    public final int connect(int... channels) {
        // Only channels[0] is used and its camera result is returned. With no arguments every
        // camera is connected, e.g. three cameras give connect(0, 2), and 0 is returned whatever
        // each camera reported.
        if (channels.length > 0) {
            return operateConnection(true, channels[0]);
        }
        connect(0, mCameras.size() - 1);
        return 0;
    }

    @Override
    public final int connect(int start, int end) {
        // Both bounds are inclusive and per-camera results are discarded. An empty camera list
        // gives connect(0, -1), so the loop body never runs.
        for (int channel = start; channel <= end; channel++) {
            operateConnection(true, channel);
        }
        return 0;
    }

    @Override
    public final void disconnect(int... channels) {
        // Same shape as connect: the first listed channel only, or every camera when none is
        // given.
        if (channels.length > 0) {
            operateConnection(false, channels[0]);
        } else {
            disconnect(0, mCameras.size() - 1);
        }
    }

    @Override
    public final void disconnect(int start, int end) {
        for (int channel = start; channel <= end; channel++) {
            operateConnection(false, channel);
        }
    }

    /**
     * Connecting returns the camera's own result. Disconnecting reports 0 because
     * camera.disconnect gives no result. A missing camera leaves the -5004 default for both.
     */
    private int operateConnection(boolean connect, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            if (connect) {
                result = monitorCamera.connect();
            } else {
                monitorCamera.disconnect();
                result = 0;
            }
        }
        return result;
    }

    @Override
    public final int openStream(int streamType, int channel) {
        // Same lookup-and-forward pattern as operateConnection, followed by the stream, playback,
        // data, audio, PTZ, capture, record, timezone and OSD methods below.
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.openStream(streamType);
        }
        return result;
    }

    @Override
    public int openStream(int stream, int flag, int channel) {
        return 0;
    }

    @Override
    public final int closeStream(int streamType, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.closeStream(streamType);
        }
        return result;
    }

    @Override
    public final int startPlayback(int startTime, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.startPlayback(startTime);
        }
        return result;
    }

    @Override
    public int startPlayback(int startTime, int flag, int channel) {
        return 0;
    }

    @Override
    public final int stopPlayback(int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.stopPlayback();
        }
        return result;
    }

    @Override
    public final int pausePlayback(int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.pausePlayback();
        }
        return result;
    }

    @Override
    public final int resumePlayback(int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.resumePlayback();
        }
        return result;
    }

    @Override
    public final int sendData(String command, int channel, Object tag, CommandResultListener resultListener) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            // The device-level tag and listener are passed through unchanged, so the camera
            // reports results directly to the caller's listener.
            result = monitorCamera.sendData(command, tag, resultListener);
        }
        return result;
    }

    @Override
    public int sendSettingData(String command, int channel, Object tag, CommandResultListener resultListener) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.sendSettingData(command, tag, resultListener);
        }
        return result;
    }

    @Override
    public int sendData(int[] mmtp, byte[] command, int channel, Object tag) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.sendData(mmtp, command, tag);
        }
        return result;
    }

    @Override
    public int sendAudioPacket(byte[] audioData, int offset, long timeStamp, String format, int sampleRate, int bits, int audioChannels, float gain, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.sendAudioPacket(audioData, offset, timeStamp, format, sampleRate, bits, audioChannels, gain);
        }
        return result;
    }

    @Override
    public final int ptzControl(int command, int fSpeed, int pSpeed, int reserved,
                                int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.ptzControl(command, fSpeed, pSpeed, reserved);
        }
        return result;
    }

    @Override
    public final int startCaptureImage(String filePath, int width, int height, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.startCaptureImage(filePath, width, height);
        }
        return result;
    }

    @Override
    public final int cancelCaptureImage(int taskId, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.cancelCaptureImage(taskId);
        }
        return result;
    }

    @Override
    public final int startRecord(String filePath, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.startRecord(filePath);
        }
        return result;
    }

    @Override
    public final int stopRecord(int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.stopRecord();
        }
        return result;
    }

    @Override
    public final int setTimezone(int timezone, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.setTimezone(timezone);
        }
        return result;
    }

    @Override
    public final int setOSDFormat(int timeFormat, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.setOSDFormat(timeFormat);
        }
        return result;
    }

    @Override
    public final boolean enableHardwareDecoder(boolean enable, int width, int height,
                                               int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        // A missing camera yields false here, because the return type cannot carry -5004.
        boolean result = false;
        if (monitorCamera != null) {
            result = monitorCamera.enableHardwareDecoder(enable, width, height);
        }
        return result;
    }

    @Override
    public final int enableDecodeIFrameOnly(boolean enable, int streamType) {
        // Applies the setting to every camera regardless of channel and always returns 0. An empty
        // camera list does nothing.
        for (int channel = 0; channel < mCameras.size(); channel++) {
            mCameras.get(channel).enableDecodeIFrameOnly(enable);
        }
        return 0;
    }

    @Override
    public int setPlayMode(int mode) {
        // The connector is keyed by the property's connect key, which for OneNetDevProperty is
        // oneNetId.
        return sConnector.setPlayMode(getConnectKey(), mode);
    }

    @Override
    public final void setPlayAudioIndex(int channel) {
        sConnector.setPlayAudioIndex(channel);
    }

    @Override
    public final long getConnectionContext(int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        // The -5004 default is widened to a long to match the context handle type.
        long result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.getConnectionContext();
        }
        return result;
    }

    @Override
    public int getAllStreamSpeed() {
        return sConnector.getAllStreamSpeed(getConnectKey());
    }

    public static int getTutkOnlineStatus(String uid, int timeout, CommandResultListener listener) {
        // Static, so it needs no device instance, only a connector already bound through
        // bindConnector.
        return sConnector.getTutkOnlineStatus(uid, timeout, listener);
    }

    @Override
    public final void cancelVcon(Object tag) {
    }

    @Override
    public int startBackup(int startTime, int endTime, String filePath, int channel, int recType) {
        return 0;
    }

    @Override
    public int stopBackup(int streamType, int channel) {
        return 0;
    }
}
