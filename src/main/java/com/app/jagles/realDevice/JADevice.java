/*
 * Sends most per-channel calls to the camera at that index and returns -5004 when getCamera gives
 * none (false for the hardware decoder). Device-wide calls, such as play mode, stream speed and
 * vcon cancelling, go straight to the shared connector with the device's connect key. initCamera
 * binds the cameras and hooks the event entry on channel 0, and release undoes both for the
 * device's own cameras only. Each create call makes a new player and attaches it under the
 * channel. The options object is made once, and each scoped getOptions call retargets its channel.
 */
package com.app.jagles.realDevice;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JALivePlayer;
import com.app.jagles.player.JAPlayer;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.Player;

/**
 * A device reached through the connector library ({@link JAConnectorV2}), whose channels are
 * {@link JACamera} instances. Calls on a channel go to the camera at that index.
 */
public class JADevice extends MonitorDevice {

    public JADevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    /**
     * 校验创建设备的参数
     *
     */
    @Override
    protected String checkParam() {
        // Returning null means the parameters passed; any other value is the error message.
        if (!(mProperty instanceof JADevProperty)) {
            // Any other property type fails the check, and so does a null property, since
            // instanceof is false for null.
            return "Illegal property!";
        }
        return null;
    }

    @Override
    public Connector getConnector() {
        // Every JADevice shares the one connector instance.
        return JAConnectorV2.getInstance();
    }

    @Override
    public Player createLivePlayer(int channel) {
        // Each call makes a fresh live player; nothing here reuses a player already attached to
        // the channel.
        JAPlayer player = new JALivePlayer(this);
        attachPlayer(channel, player);
        return player;
    }

    @Override
    public Player createPlaybackPlayer(int channel) {
        // Same as the live case but with the playback type, so the player drives the card through
        // its PROP_PLAYBACK_* properties.
        JAPlayer player = new JAPlayer(this, JAPlayer.TYPE_PLAYBACK);
        attachPlayer(channel, player);
        return player;
    }

    @Override
    public void initCamera() {
        // Throws on the first camera that is not a JACamera; cameras before it have already
        // been bound by then. Every channel shares the device's connect key, so the event entry
        // is registered once, through channel 0.
        for (int channel = 0; channel < mCameras.size(); channel++) {
            MonitorCamera monitorCamera = mCameras.get(channel);
            if (!(monitorCamera instanceof JACamera)) {
                throw new IllegalArgumentException("Illegal camera type");
            }
            monitorCamera.bind(this);
            if (channel == 0) {
                monitorCamera.registerEntry(mEventEntry);
            }
        }
    }

    /**
     * Unbinds the cameras this device owns; cameras borrowed from another device (a group's)
     * stay bound to their own device.
     */
    @Override
    public void release() {
        for (int channel = 0; channel < mCameras.size(); channel++) {
            MonitorCamera monitorCamera = mCameras.get(channel);
            if (monitorCamera.getParentDevice() != this) {
                continue;
            }
            // The entry is removed only when channel 0 belongs to this device, matching where
            // initCamera registered it.
            if (channel == 0) {
                monitorCamera.unregisterEntry(mEventEntry);
            }
            monitorCamera.unbind();
        }
        // The super call runs last, after every camera has been unbound.
        super.release();
    }

    @Override
    public Options getOptions(int... scope) {
        // Created lazily on first use and then reused; a scope names the channel the next
        // sessions talk to.
        if (mOptions == null) {
            mOptions = new JAOption();
            mOptions.bindDevice(this);
        }
        if (scope.length > 0) {
            // Only the first scope value is used. A call with no scope keeps the channel the
            // previous call set.
            mOptions.setChannel(scope[0]);
        }
        return mOptions;
    }

    @Override
    public String getConnectKey() {
        // For a JADevProperty this is the TUTK id on the TUTK system when one is set, else the
        // eseeId.
        return mProperty.getConnectKey();
    }

    @Override
    public String getVerify(boolean habitKey) {
        return mProperty.getVerify(habitKey);
    }

    @Override
    public final int connect(int... channels) {
        // With arguments, only the first channel is used and its result is returned; with none,
        // every channel is connected and 0 is returned whatever each camera reports.
        if (channels.length > 0) {
            return operateConnection(true, channels[0]);
        }
        // With no cameras this becomes connect(0, -1), and the loop does nothing.
        connect(0, mCameras.size() - 1);
        return 0;
    }

    @Override
    public final int connect(int start, int end) {
        // Both bounds are inclusive and each camera's result is ignored; start greater than end
        // does nothing.
        for (int channel = start; channel <= end; channel++) {
            operateConnection(true, channel);
        }
        return 0;
    }

    @Override
    public final void disconnect(int... channels) {
        if (channels.length > 0) {
            // As with connect, only the first channel given is disconnected; with none, every
            // channel is.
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
     * A disconnect always reports 0 once the camera exists; only connect passes the camera's own
     * result back.
     */
    private int operateConnection(boolean connect, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        // -5004 is returned when there is no camera for the channel.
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
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            // The camera's result is returned unchanged; -5004 stays only when there is no camera
            // for the channel.
            result = monitorCamera.openStream(streamType);
        }
        return result;
    }

    /**
     * The flagged form passes flag through unchanged. Unlike the two-argument form it is not
     * final, so a subclass may override it.
     */
    @Override
    public int openStream(int streamType, int flag, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.openStream(streamType, flag);
        }
        return result;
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
            // startTime goes to the camera unchanged; JAPlayer passes its PROP_PLAYBACK_TIME here,
            // given in seconds.
            result = monitorCamera.startPlayback(startTime);
        }
        return result;
    }

    @Override
    public int startPlayback(int startTime, int flag, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.startPlayback(startTime, flag);
        }
        return result;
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

    /**
     * JAPlayer.pause and resume call these with the player's PROP_CHANNEL.
     */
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

    /**
     * The command, tag and listener go to the channel's camera. With no camera, -5004 is returned
     * and the listener is never called.
     */
    @Override
    public final int sendData(String command, int channel, Object tag, CommandResultListener resultListener) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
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

    /**
     * Every audio field passes through unchanged; channel only picks the camera.
     */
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

    /**
     * Width and height pass through; JAPlayer's device path asks with 0 and 0.
     */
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

    /**
     * JAPlayer calls this only for a channel that does not record yet, and stores the file only on
     * result 0.
     */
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
        // false stands in for the missing camera here, since the result is a boolean.
        boolean result = false;
        if (monitorCamera != null) {
            result = monitorCamera.enableHardwareDecoder(enable, width, height);
        }
        return result;
    }

    @Override
    public int enableDecodeIFrameOnly(boolean enable, int streamType) {
        // Applies to every camera; streamType is not used.
        for (int channel = 0; channel < mCameras.size(); channel++) {
            mCameras.get(channel).enableDecodeIFrameOnly(enable);
        }
        return 0;
    }

    @Override
    public int setPlayMode(int mode) {
        // Device-wide: the connector takes the connect key, not a channel.
        return getConnector().setPlayMode(getConnectKey(), mode);
    }

    @Override
    public final void setPlayAudioIndex(int channel) {
        // Only the channel goes to the connector, with no connect key.
        getConnector().setPlayAudioIndex(channel);
    }

    @Override
    public final long getConnectionContext(int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        // -5004 is widened to a long here to match the return type.
        long result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.getConnectionContext();
        }
        return result;
    }

    @Override
    public int getAllStreamSpeed() {
        // Speed over the whole device, looked up by connect key; JAPlayer.getAllStreamSpeed reads
        // it through here.
        return getConnector().getAllStreamSpeed(getConnectKey());
    }

    /**
     * Asks whether the device with this TUTK id is online; the listener hears (uid, 1 online,
     * 0 offline or -1 no answer within the timeout, 0).
     */
    public static int getTutkOnlineStatus(String uid, int timeout, CommandResultListener listener) {
        // Static, so it needs no device instance and goes through the shared connector directly.
        return JAConnectorV2.getInstance().getTutkOnlineStatus(uid, timeout, listener);
    }

    /**
     * Drops a control session (vcon), so an answer arriving later is not handed to it.
     */
    @Override
    public void cancelVcon(Object tag) {
        String key = getConnectKey();
        // With no connect key, nothing is unregistered.
        if (key != null) {
            getConnector().unregisterVcon(key, tag);
        }
    }

    @Override
    public int startBackup(int startTime, int endTime, String filePath, int channel, int recType) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        // The time range, file and record type go to the camera unchanged; with no camera, -5004.
        if (monitorCamera != null) {
            result = monitorCamera.startBackup(startTime, endTime, filePath, recType);
        }
        return result;
    }

    @Override
    public int stopBackup(int streamType, int channel) {
        MonitorCamera monitorCamera = getCamera(channel);
        int result = -5004;
        if (monitorCamera != null) {
            result = monitorCamera.stopBackup(streamType);
        }
        return result;
    }
}
