package com.dalvafen.bussiness.connector;

import android.support.annotation.NonNull;

import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;

/**
 * The link between devices and the network library that reaches them. Every call names the
 * device by its connect key; the connector keeps the link state per key and channel and reports
 * link changes to the event entries registered under that key. Link status codes: 1 connecting,
 * 6 connected, 10 wrong user or password; 2, 8 and 11 failed or disconnected.
 */
public interface Connector {

    /**
     * 低码流
     */
    int STREAM_LOW = 1;
    /**
     * 默认码流
     */
    int STREAM_NORMAL = 2;
    /**
     * 高码流
     */
    int STREAM_HD = 3;
    /**
     * 备份码流
     */
    int STREAM_BKUP = 4;

    void register(String connectKey, DeviceEventDispatchEntry entry);

    void unregister(String connectKey, DeviceEventDispatchEntry entry);

    /**
     * Drops a control session (vcon) opened under the key, e.g. an option session.
     */
    void unregisterVcon(String connectKey, Object vcon);

    boolean isConnected(String connectKey, int channel);

    boolean isConnecting(String connectKey, int channel);

    boolean isAuthFailed(String connectKey, int channel);

    boolean isDisconnected(String connectKey, int channel);

    boolean isOffline(String connectKey, int channel);

    /**
     * Starts connecting a channel; the result arrives as a link status on the registered entries.
     *
     * @param masterKey    the device's master key
     * @param connectKey   the device's connect key
     * @param verify       the authentication, "user:password" or a verify code
     * @param channelCount the number of channels of the device
     * @return 0 when the attempt started, other values on failure
     */
    int connect(String masterKey, String connectKey, String verify, int channelCount, int channel,
                CommandResultListener listener);

    void disconnect(String connectKey, int channel, CommandResultListener listener);

    /**
     * Opens the talk (call) session of a channel.
     */
    int call(String connectKey, int channel);

    int hangup(String connectKey, int channel);

    int searchRecord(String connectKey, int begin, int end, int channel, int eventTag,
                     Object cmdData, CommandResultListener listener);

    int searchRecordPage(String masterKey, String connectKey, int begin, int end, int channel,
                         int eventTag, int pageSize, int pageNumber, Object cmdData);

    int startPlayback(String connectKey, int file, int channel, int flag,
                      CommandResultListener listener);

    int stopPlayback(String connectKey, int channel, CommandResultListener listener);

    int pausePlayback(String connectKey, int channel, CommandResultListener listener);

    int resumePlayback(String connectKey, int channel, CommandResultListener listener);

    /**
     * Binds a player to the lifecycle of the authorized connection.
     */
    void bindPlayer(APlay player);

    boolean unbindPlayer(APlay player);

    /**
     * Downloads the recordings of a channel between two UTC times (seconds) into a file.
     */
    int startBackup(String connectKey, String filePath, int startUTC, int endUTC, int recType,
                    int channel);

    /**
     * The caller's argument order of {@link #startBackup(String, String, int, int, int, int)}:
     * times first, then the file.
     */
    default int startBackup(String connectKey, int startUTC, int endUTC, String filePath,
                            int recType, int channel) {
        return startBackup(connectKey, filePath, startUTC, endUTC, recType, channel);
    }

    int stopBackup(String connectKey, int flag, int channel);

    int ptzControl(String connectKey, int command, int fSpeed, int pSpeed, int reserved,
                   int channel);

    int sendSettingData(String connectKey, String cmdStr, int channel, Object resData,
                        CommandResultListener listener);

    int sendData(String masterKey, String connectKey, String cmdStr, int channel, Object resData,
                 CommandResultListener listener);

    int sendData(String connectKey, int[] mmtp, byte[] command, int channel, Object resData);

    /**
     * @return all channels' stream speed of the device in KB/s
     */
    int getAllStreamSpeed(String connectKey);

    int getStreamSpeed(String connectKey, int channel);

    /**
     * @param flag bit 0 play stream, bit 1 talk stream, bit 2 download stream, bit 3 no audio
     */
    int openStream(String connectKey, int stream, int channel, int flag,
                   CommandResultListener listener);

    int closeStream(String connectKey, int stream, int channel, CommandResultListener listener);

    int setTimezone(String connectKey, int offset, int channel);

    int startCaptureImage(String connectKey, String filePath, int width, int height, int channel);

    int cancelCaptureImage(String connectKey, int type, int channel);

    int setOSDFormat(String connectKey, int format, int channel);

    int startRecord(String connectKey, String filePath, int channel);

    int stopRecord(String connectKey, int channel);

    /**
     * Asks whether a device is online through its TUTK id; the answer goes to the listener.
     */
    int getTutkOnlineStatus(String uid, int timeout, @NonNull CommandResultListener listener);

    boolean enableHardwareDecoder(String connectKey, boolean enable, int width, int height,
                                  int channel);

    /**
     * Chooses which channel's audio is played.
     */
    void setPlayAudioIndex(int channel);

    int enableDecodeIFrameOnly(String connectKey, boolean enable, int channel);

    /**
     * @param channels audio channel count
     * @param channel  the video channel that the audio goes to
     */
    int sendAudioPacket(String connectKey, byte[] data, int offset, long pts, String codec,
                        int rate, int bps, int channels, float preGain, int channel);

    /**
     * The handle of the channel's connection context in the library; 0 when the connector keeps
     * none.
     */
    default long getConnectionContext(String connectKey, int channel) {
        return 0;
    }

    /**
     * Sets the device's play mode (decode or demux); connectors without play modes answer -5002
     * (not supported).
     */
    default int setPlayMode(String connectKey, int mode) {
        return -5002;
    }
}
