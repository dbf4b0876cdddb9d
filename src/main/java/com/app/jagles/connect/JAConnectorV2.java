package com.app.jagles.connect;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.app.jagles.listener.OnUploadListener;
import com.bravora.commonutils.utils.TimeoutManager;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.ConnectInfo;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;
import com.app.jagles.player.JAPlayer;
import com.app.jagles.video.GLVideoRender;
import com.stub.camera.CameraFilePlayer;
import com.stub.camera.CameraLibrary;
import com.stub.camera.CameraMedia;
import com.stub.camera.CameraPtz;
import com.stub.camera.CameraRecords;
import com.dalvafen.bussiness.device.event.RecordEvents;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;
import com.stub.camera.CameraTalk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's side of the camera connector library: one instance, the connector of every device
 * reached by its id. It keeps the link status of each connect key and channel from the library's
 * link callbacks and hands them to the event entries registered under the key; control sessions
 * (vcons) get the answers to the commands they send. Callbacks arrive on the library's thread.
 */
public class JAConnectorV2 implements Connector {

    /** Link status: a connection attempt is running. */
    public static final int LINK_CONNECTING = 1;
    /** Link status: connected. */
    public static final int LINK_CONNECTED = 6;
    /** Link status: the device could not be reached. */
    public static final int LINK_FAILED = 2;
    /** Link status: the link was closed or dropped. */
    public static final int LINK_DISCONNECTED = 8;
    /** Link status: the device refused the user name or password. */
    public static final int LINK_AUTH_FAILED = 10;
    /** Link status: the device has no such channel. */
    public static final int LINK_NO_CHANNEL = 11;
    /** Play status: the first frame of an opened stream arrived. */
    public static final int PLAY_STARTED = 15;

    /**
     * Answer of the calls the library does not offer.
     */
    private static final int NOT_SUPPORTED = -5002;
    /**
     * Answer of a call made without a connect key.
     */
    private static final int NO_KEY = -5009;

    /**
     * A control session (vcon) that takes the device's answer to the command it sent.
     */
    public interface VconReceiver {
        /**
         * @param reply the device's answer as JSON text
         */
        void onVconReply(String reply);
    }

    private static volatile JAConnectorV2 sInstance;

    private final List<OnUploadListener> mLogUploadListeners = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, ConnectInfo> mConnectMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Set<Object>> mVcons = new ConcurrentHashMap<>();
    private final Set<APlay> mPlayers = ConcurrentHashMap.newKeySet();
    /**
     * The connection contexts handed out, each "key#channel"; a context is its place here plus one.
     */
    private final List<String> mContexts = new CopyOnWriteArrayList<>();
    /**
     * Renderers bound to connection contexts: screen i of a renderer takes the frames of its i-th
     * context's stream.
     */
    private final Map<GLVideoRender, long[]> mContextRenders = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mIFrameOnly = new ConcurrentHashMap<>();
    private volatile int mPlayAudioIndex;
    private volatile OnPlayProgressListener mPlayProgressListener;
    private final List<BackupListener> mBackupListeners = new CopyOnWriteArrayList<>();

    private JAConnectorV2() {
        CameraLibrary.setLogCallback(new CameraLibrary.LogCallback() {
            @Override
            public void onLogFile(String filePath, int type) {
                for (OnUploadListener listener : mLogUploadListeners) {
                    listener.onUpLoadCallback(filePath, type);
                }
            }
        });
        CameraLibrary.setLinkCallback(new CameraLibrary.LinkCallback() {
            @Override
            public void onLinkStatus(String id, int status, int channel) {
                onConnectStatus(id, status, channel);
            }
        });
    }

    public static JAConnectorV2 getInstance() {
        if (sInstance == null) {
            synchronized (JAConnectorV2.class) {
                if (sInstance == null) {
                    sInstance = new JAConnectorV2();
                }
            }
        }
        return sInstance;
    }

    /**
     * Resets the library's transfer state, e.g. after the phone's network changed.
     */
    public static void nativeResetTransfer() {
        CameraLibrary.resetTransfer();
    }

    /**
     * Adds a listener for the log files the library closes; each should be uploaded. A listener
     * already added is not added twice.
     */
    public void addLogUploadListener(OnUploadListener listener) {
        if (listener != null && !mLogUploadListeners.contains(listener)) {
            mLogUploadListeners.add(listener);
        }
    }

    /**
     * Asks the P2P server whether a device is online; the listener hears (key, 1 online or 0
     * offline, 0), or -1 when the server does not know the device.
     */
    public void queryOnlineStatus(final String connectKey, final CommandResultListener listener) {
        CameraLibrary.queryOnline(connectKey, new CameraLibrary.OnlineCallback() {
            @Override
            public void onOnlineStatus(String id, int status) {
                if (listener != null) {
                    listener.onCommandResult(connectKey, status, 0);
                }
            }
        });
    }

    @Override
    public void register(String connectKey, DeviceEventDispatchEntry entry) {
        if (TextUtils.isEmpty(connectKey)) {
            return;
        }
        getConnectInfo(connectKey).addEventEntry(entry);
    }

    @Override
    public void unregister(String connectKey, DeviceEventDispatchEntry entry) {
        ConnectInfo info = mConnectMap.get(connectKey);
        if (info != null) {
            info.removeEventEntry(entry);
        }
    }

    @Override
    public void unregisterVcon(String connectKey, Object vcon) {
        Set<Object> vcons = mVcons.get(connectKey);
        if (vcons != null) {
            vcons.remove(vcon);
        }
    }

    @Override
    public boolean isConnected(String connectKey, int channel) {
        return getStatus(connectKey, channel) == LINK_CONNECTED;
    }

    @Override
    public boolean isConnecting(String connectKey, int channel) {
        return getStatus(connectKey, channel) == LINK_CONNECTING;
    }

    @Override
    public boolean isAuthFailed(String connectKey, int channel) {
        return getStatus(connectKey, channel) == LINK_AUTH_FAILED;
    }

    /**
     * A channel never connected counts as disconnected.
     */
    @Override
    public boolean isDisconnected(String connectKey, int channel) {
        int status = getStatus(connectKey, channel);
        return status == -1 || status == LINK_DISCONNECTED;
    }

    @Override
    public boolean isOffline(String connectKey, int channel) {
        int status = getStatus(connectKey, channel);
        return status == LINK_FAILED || status == LINK_NO_CHANNEL;
    }

    /**
     * The channel shows connecting at once; the library's answer follows on the entries. The
     * listener, when given, hears (key, 0, channel) once connected and (key, status, channel)
     * when the attempt failed.
     */
    @Override
    public int connect(String masterKey, final String connectKey, String verify, int channelCount,
                       final int channel, final CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        ConnectInfo info = getConnectInfo(connectKey);
        synchronized (info) {
            int status = info.status.get(channel, -1);
            if (status == LINK_CONNECTING) {
                return -5012;
            }
            if (status == LINK_CONNECTED) {
                return -5013;
            }
            info.status.put(channel, LINK_CONNECTING);
        }
        if (listener != null) {
            register(connectKey, new DeviceEventDispatchEntry() {
                private boolean mDone;

                @Override
                public boolean isActive() {
                    return !mDone;
                }

                @Override
                public void dispatchConnectEvent(String key, int status, int eventChannel) {
                    if (eventChannel != channel || status == LINK_CONNECTING) {
                        return;
                    }
                    mDone = true;
                    unregister(connectKey, this);
                    listener.onCommandResult(connectKey, status == LINK_CONNECTED ? 0 : status, channel);
                }
            });
        }
        return CameraLibrary.connect(connectKey, verify, channel);
    }

    @Override
    public void disconnect(String connectKey, int channel, CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return;
        }
        CameraLibrary.disconnect(connectKey, channel);
        if (listener != null) {
            listener.onCommandResult(connectKey, 0, channel);
        }
    }

    @Override
    public int call(String connectKey, int channel) {
        if (connectKey == null) {
            return NO_KEY;
        }
        return CameraTalk.call(connectKey, channel);
    }

    @Override
    public int hangup(String connectKey, int channel) {
        if (connectKey == null) {
            return NO_KEY;
        }
        return CameraTalk.hangup(connectKey, channel);
    }

    /**
     * Searches the card of the channel; a {@link RecordEvents.Receiver} passed as cmdData takes
     * the records found, each {start, end, type}.
     */
    @Override
    public int searchRecord(String connectKey, int begin, int end, int channel, int eventTag,
                            final Object cmdData, final CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraRecords.search(connectKey, channel, begin, end, new CameraRecords.SearchCallback() {
            @Override
            public void onRecords(String id, int channel, List<int[]> records) {
                if (listener != null) {
                    listener.onCommandResult(id, 0, channel);
                }
                if (cmdData instanceof RecordEvents.Receiver) {
                    ((RecordEvents.Receiver) cmdData).onRecords(0, records);
                }
            }
        });
    }

    @Override
    public int searchRecordPage(String masterKey, String connectKey, int begin, int end, int channel,
                                int eventTag, int pageSize, int pageNumber, Object cmdData) {
        return NOT_SUPPORTED;
    }

    /**
     * Plays the channel's card from the time (seconds) in file on; the frames go to the bound
     * playback players.
     */
    @Override
    public int startPlayback(String connectKey, int file, int channel, int flag,
                             CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraRecords.startPlayback(connectKey, channel, file, new CameraRecords.PlaybackCallback() {
            @Override
            public void onPlaybackFrame(String id, int channel, int width, int height, byte[] i420,
                                        int timeInSeconds) {
                for (APlay player : mPlayers) {
                    if (player instanceof JAPlayer) {
                        ((JAPlayer) player).onPlaybackFrame(id, channel, width, height, i420, timeInSeconds);
                    }
                }
            }

            @Override
            public void onPlaybackEnd(String id, int channel) {
            }
        });
    }

    @Override
    public int stopPlayback(String connectKey, int channel, CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraRecords.stopPlayback(connectKey, channel);
    }

    @Override
    public int pausePlayback(String connectKey, int channel, CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraRecords.pausePlayback(connectKey, channel, true);
    }

    @Override
    public int resumePlayback(String connectKey, int channel, CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraRecords.pausePlayback(connectKey, channel, false);
    }

    /**
     * The library's file player (the cloud recordings' TS files): one at a time; the frames of
     * the file go to the bound cloud players (type 3) as a stream's go to the live ones, and the
     * progress listener hears the seconds played (-1 when the file broke off).
     */
    public void setPlayProgressListener(OnPlayProgressListener listener) {
        mPlayProgressListener = listener;
    }

    public int playerStartPlay(final String connectKey, String filePath, int duration, final int channel) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraFilePlayer.start(filePath, duration, new CameraFilePlayer.Callback() {
            @Override
            public void onFrame(int width, int height, byte[] i420) {
                for (APlay player : mPlayers) {
                    if (player instanceof JAPlayer && ((JAPlayer) player).getType() == 3) {
                        ((JAPlayer) player).onVideoFrame(connectKey, channel, width, height, i420);
                    }
                }
            }

            @Override
            public void onProgress(int progress, int total) {
                OnPlayProgressListener listener = mPlayProgressListener;
                if (listener != null) {
                    listener.onProgress(progress, total);
                }
            }
        });
    }

    public int playerStopPlay() {
        return CameraFilePlayer.stop();
    }

    public int playerPausePlay() {
        return CameraFilePlayer.pause(true);
    }

    public int playerResumePlay() {
        return CameraFilePlayer.pause(false);
    }

    /**
     * A snapshot of the file's picture, as the bound cloud player's render shows it; its capture
     * callbacks hear the result.
     */
    public int playerCapture(String filePath, int channel) {
        for (APlay player : mPlayers) {
            if (player instanceof JAPlayer && ((JAPlayer) player).getType() == 3
                    && ((JAPlayer) player).getCurrentRender() != null) {
                ((JAPlayer) player).getCurrentRender().capture(filePath, 90, 0);
                return 0;
            }
        }
        return NOT_SUPPORTED;
    }

    /**
     * Records what the file player plays from now on into the file.
     */
    public int playerStartRecord(String filePath) {
        return CameraFilePlayer.startRecord(filePath);
    }

    public int playerStopRecord() {
        return CameraFilePlayer.stopRecord();
    }

    public int playerChangeReplayMode(int mode) {
        return CameraFilePlayer.setMode(mode);
    }

    @Override
    public void bindPlayer(APlay player) {
        if (player != null) {
            mPlayers.add(player);
        }
    }

    @Override
    public boolean unbindPlayer(APlay player) {
        return player != null && mPlayers.remove(player);
    }

    /**
     * Hears how far the backups of recordings into files got.
     */
    public interface BackupListener {
        /**
         * @param progress 1 to 100, 100 when the file is whole; negative when the backup failed
         */
        void onBackupProgress(String connectKey, int channel, int progress);
    }

    public void addBackupListener(BackupListener listener) {
        if (listener != null && !mBackupListeners.contains(listener)) {
            mBackupListeners.add(listener);
        }
    }

    public void removeBackupListener(BackupListener listener) {
        mBackupListeners.remove(listener);
    }

    /**
     * Copies the channel's recordings of the span into the file; the backup listeners hear the
     * progress.
     */
    @Override
    public int startBackup(String connectKey, String filePath, int startUTC, int endUTC, int recType,
                           int channel) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraRecords.backup(connectKey, channel, startUTC, endUTC, filePath, new CameraRecords.BackupCallback() {
            @Override
            public void onBackupProgress(String id, int channel, int progress) {
                for (BackupListener listener : mBackupListeners) {
                    listener.onBackupProgress(id, channel, progress);
                }
            }
        });
    }

    @Override
    public int stopBackup(String connectKey, int flag, int channel) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        return CameraRecords.stopBackup(connectKey, channel);
    }

    @Override
    public int ptzControl(String connectKey, int command, int fSpeed, int pSpeed, int reserved,
                          int channel) {
        if (connectKey == null) {
            return NO_KEY;
        }
        return CameraPtz.control(connectKey, channel, command, reserved);
    }

    @Override
    public int sendSettingData(String connectKey, String cmdStr, int channel, Object resData,
                               CommandResultListener listener) {
        return sendData(null, connectKey, cmdStr, channel, resData, listener);
    }

    /**
     * Sends a command over the channel's link. The listener hears (command, 0 or the library's
     * error, channel); a {@link VconReceiver} passed as resData then takes the answer, unless it
     * was unregistered meanwhile.
     */
    @Override
    public int sendData(String masterKey, final String connectKey, final String cmdStr,
                        final int channel, final Object resData,
                        final CommandResultListener listener) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        if (resData instanceof VconReceiver) {
            Set<Object> vcons = mVcons.get(connectKey);
            if (vcons == null) {
                mVcons.putIfAbsent(connectKey, ConcurrentHashMap.newKeySet());
                vcons = mVcons.get(connectKey);
            }
            vcons.add(resData);
        }
        return CameraLibrary.sendOptionData(connectKey, channel, cmdStr, new CameraLibrary.OptionCallback() {
            @Override
            public void onOptionReply(String id, int replyChannel, int errno, String reply) {
                if (listener != null) {
                    listener.onCommandResult(cmdStr, errno, channel);
                }
                if (errno == 0 && resData instanceof VconReceiver) {
                    Set<Object> vcons = mVcons.get(connectKey);
                    if (vcons != null && vcons.contains(resData)) {
                        ((VconReceiver) resData).onVconReply(reply);
                    }
                }
            }
        });
    }

    /**
     * Transparent (binary) commands: the library offers none.
     */
    @Override
    public int sendData(String connectKey, int[] mmtp, byte[] command, int channel, Object resData) {
        return NOT_SUPPORTED;
    }

    /**
     * No video flows through the library, so the speed is 0.
     */
    @Override
    public int getAllStreamSpeed(String connectKey) {
        return 0;
    }

    @Override
    public int getStreamSpeed(String connectKey, int channel) {
        return 0;
    }

    @Override
    public int openStream(String connectKey, int stream, int channel, int flag,
                          CommandResultListener listener) {
        if (connectKey == null) {
            return NO_KEY;
        }
        final AtomicBoolean first = new AtomicBoolean(true);
        final long context = getConnectionContext(connectKey, channel);
        return CameraMedia.openStream(connectKey, channel, stream, new CameraMedia.FrameCallback() {
            @Override
            public void onVideoFrame(String id, int channel, int stream, int width, int height,
                                     byte[] i420) {
                for (APlay player : mPlayers) {
                    if (player instanceof JAPlayer && ((JAPlayer) player).getType() == JAPlayer.TYPE_LIVE) {
                        ((JAPlayer) player).onVideoFrame(id, channel, width, height, i420);
                    }
                }
                for (Map.Entry<GLVideoRender, long[]> bound : mContextRenders.entrySet()) {
                    for (int screen = 0; screen < bound.getValue().length; screen++) {
                        if (bound.getValue()[screen] == context) {
                            bound.getKey().doTexture(width, height, i420, SystemClock.uptimeMillis(),
                                    i420.length, 0, true, 0, screen, 0);
                        }
                    }
                }
                if (first.getAndSet(false)) {
                    onConnectStatus(id, PLAY_STARTED, channel);
                }
            }
        });
    }

    /**
     * The channel's connection context, made on the first ask; a renderer bound to it
     * ({@link #bindRender}) shows the channel's stream.
     */
    @Override
    public synchronized long getConnectionContext(String connectKey, int channel) {
        if (!mContexts.contains(connectKey + "#" + channel)) {
            mContexts.add(connectKey + "#" + channel);
        }
        return mContexts.indexOf(connectKey + "#" + channel) + 1;
    }

    /**
     * Binds the renderer to connection contexts (see {@link #getConnectionContext}); null unbinds it.
     */
    public void bindRender(GLVideoRender render, long[] connectCtxs) {
        if (connectCtxs == null) {
            mContextRenders.remove(render);
        } else {
            mContextRenders.put(render, connectCtxs);
        }
    }

    @Override
    public int closeStream(String connectKey, int stream, int channel,
                           CommandResultListener listener) {
        if (connectKey == null) {
            return NO_KEY;
        }
        return CameraMedia.closeStream(connectKey, channel);
    }

    /**
     * Sends the device its time zone (HHMM) over the channel's link.
     */
    @Override
    public int setTimezone(String connectKey, int offset, int channel) {
        try {
            String command = new JSONObject().put("Set",
                    new JSONObject().put("ModeSetting", new JSONObject().put("TimeZone", offset)))
                    .toString();
            return sendData(null, connectKey, command, channel, null, null);
        } catch (JSONException e) {
            return -1;
        }
    }

    @Override
    public int startCaptureImage(String connectKey, String filePath, int width, int height,
                                 int channel) {
        return NOT_SUPPORTED;
    }

    @Override
    public int cancelCaptureImage(String connectKey, int type, int channel) {
        return NOT_SUPPORTED;
    }

    @Override
    public int setOSDFormat(String connectKey, int format, int channel) {
        return NOT_SUPPORTED;
    }

    @Override
    public int startRecord(String connectKey, String filePath, int channel) {
        return NOT_SUPPORTED;
    }

    @Override
    public int stopRecord(String connectKey, int channel) {
        return NOT_SUPPORTED;
    }

    /**
     * Asks the P2P server whether the device with this TUTK id is online; the listener hears
     * (uid, 1 online or 0 offline, 0), or (uid, -1, 0) when no answer came within the timeout.
     */
    @Override
    public int getTutkOnlineStatus(final String uid, int timeout,
                                   @NonNull final CommandResultListener listener) {
        final AtomicBoolean answered = new AtomicBoolean(false);
        final TimeoutManager timeouts = TimeoutManager.getInstance();
        final int tag = timeouts.addTask(timeout, new TimeoutManager.TimeoutCallback() {
            @Override
            public void onTimeout(int what) {
                timeouts.removeTask(what);
                if (answered.compareAndSet(false, true)) {
                    listener.onCommandResult(uid, -1, 0);
                }
            }
        });
        timeouts.doTask(tag);
        queryOnlineStatus(uid, new CommandResultListener() {
            @Override
            public void onCommandResult(String key, int status, int channel) {
                timeouts.removeTask(tag);
                if (answered.compareAndSet(false, true)) {
                    listener.onCommandResult(uid, status, 0);
                }
            }
        });
        return 0;
    }

    /**
     * The library decodes no video, so there is no hardware decoder to switch on.
     */
    @Override
    public boolean enableHardwareDecoder(String connectKey, boolean enable, int width, int height,
                                         int channel) {
        return false;
    }

    @Override
    public void setPlayAudioIndex(int channel) {
        mPlayAudioIndex = channel;
    }

    @Override
    public int enableDecodeIFrameOnly(String connectKey, boolean enable, int channel) {
        if (TextUtils.isEmpty(connectKey)) {
            return NO_KEY;
        }
        mIFrameOnly.put(connectKey + "#" + channel, enable);
        return 0;
    }

    @Override
    public int sendAudioPacket(String connectKey, byte[] data, int offset, long pts, String codec,
                               int rate, int bps, int channels, float preGain, int channel) {
        if (connectKey == null) {
            return NO_KEY;
        }
        return CameraTalk.sendAudio(connectKey, channel, data, offset);
    }

    /**
     * A link status from the library: kept for the channel and handed to the active entries of
     * the key.
     */
    private void onConnectStatus(String connectKey, int status, int channel) {
        ConnectInfo info = getConnectInfo(connectKey);
        // A play status (13 and above) tells of the stream, not of the link.
        if (status < 13) {
            synchronized (info) {
                info.status.put(channel, status);
            }
        }
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            if (entry.isActive()) {
                entry.dispatchConnectEvent(connectKey, status, channel);
            }
        }
    }

    private int getStatus(String connectKey, int channel) {
        if (connectKey == null) {
            return -1;
        }
        ConnectInfo info = mConnectMap.get(connectKey);
        if (info == null) {
            return -1;
        }
        synchronized (info) {
            return info.status.get(channel, -1);
        }
    }

    private ConnectInfo getConnectInfo(String connectKey) {
        ConnectInfo info = mConnectMap.get(connectKey);
        if (info == null) {
            mConnectMap.putIfAbsent(connectKey, new ConnectInfo());
            info = mConnectMap.get(connectKey);
        }
        return info;
    }
}
