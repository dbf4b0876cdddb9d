/*
 * Plays one recorded cloud event for one channel of a device. On start it looks for a cached TS
 * file, downloads the event's M3U8 playlist and its segments into that file when the cache is
 * missing or incomplete, and hands the file to the JAConnectorV2 player once enough of it is
 * written. A play tag that every stop increments lets late callbacks from an older run notice they
 * are stale and drop their result. Native start and stop calls run on a thread pool under one
 * lock. Connector progress is posted to the surface view's thread, where it drives the OSD time,
 * the first-frame notice and the frame listener.
 */
package com.bravora.modulemain.cloud;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.player.JAPlayer;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.cache.impl.TSSource;
import com.dalvafen.http.cache.impl.TSSourceV2;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.TimeoutManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself with the connector as the progress listener when playback starts; release
 * clears that registration.
 */
public class JACloudPlayer extends JAPlayer implements OnPlayProgressListener {

    private static final String TAG = "JACloudPlayer";

    /**
     * Key of the CloudEventProperty to play: start throws while it is null, and handleCloudEvent
     * only lets it change to a different event while the player is stopped.
     */
    public static final String PROP_CLOUD_EVENT = "PROP_CLOUD_EVENT";

    /**
     * Passed as the last argument to LocalCacheManager.getCacheFile when the cache file of an
     * event is resolved.
     */
    private final String CLOUD_VIDEO_TS = "cloud_video_ts";

    /**
     * Generation counter for plays: stop increments it, and each async step compares the value it
     * captured with the current one. Example: start runs with tag 0, stop makes it 1, and a
     * playlist response for tag 0 that arrives later is ignored.
     */
    private final AtomicInteger mPlayTag = new AtomicInteger(0);

    /**
     * Cleared each time a pooled start task begins native playback; the first valid onProgress
     * sets it, so loading is dismissed and the first-frame listener fires once per play.
     */
    private AtomicBoolean mNotifyFirstFrame = new AtomicBoolean(false);

    /**
     * Held by both the pooled start task and the pooled stop task, so playerStartPlay and
     * playerStopPlay never run at the same time.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    /**
     * Set under the lock just before playerStartPlay and cleared by stop; isPlaying returns it for
     * any channel.
     */
    private boolean mPlayStarted = false;

    /**
     * Lets playEvent start the player once per start(), although downloadEvent calls it after each
     * segment and again when the download completes; start sets it back to true.
     */
    private boolean mIsFirstPlay = true;

    /**
     * Download source of the current play, kept so stop can cancel it.
     */
    private TSSourceV2 mCurrentTSSource = null;

    private final DeviceEventCallback mDeviceEventCallback;

    /**
     * The callback registered here stays with the device until release unregisters it;
     * PROP_CHANNEL defaults to 0 and PROP_CLOUD_EVENT to null.
     */
    public JACloudPlayer(@NonNull MonitorDevice device) {
        super(device);
        mDeviceEventCallback = new DeviceEventCallback() {
            @Override
            public void onConnectChanged(final MonitorDevice monitorDevice, int status, final int channel) {
                // Events that arrive after stop are dropped.
                if (mIsStopped) {
                    return;
                }

                // Per-channel flags from the base player's properties: on reconnect, only channels
                // marked true reopen a stream with their stored stream type.
                boolean[] allStreamState = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                // 6: connected, 15: playing
                if (status == JAConnectorV2.LINK_CONNECTED) {
                    if (allStreamState[channel]) {
                        int type = ((int[]) mPropertyValue.get("PROP_STREAM_TYPE"))[channel];
                        monitorDevice.openStream(type, channel);
                    }
                } else if (status == JAConnectorV2.PLAY_STARTED) {
                    mRenderHelper.dismissLoading(channel);

                    if (mOnRenderedFirstFrameListener != null) {
                        // Posted through the surface view, so the listener runs on that view's
                        // thread rather than on the callback's thread.
                        mJAGLSurfaceView.post(new Runnable() {
                            @Override
                            public void run() {
                                mOnRenderedFirstFrameListener.onRenderedFirstFrame(monitorDevice, channel);
                            }
                        });
                    }
                }
            }

            @Override
            public void onCaptureResult(int result, int channel, int captureTag) {
                // The capture timeout is cancelled before the stopped check, so a result that
                // arrives late still clears its timeout.
                TimeoutManager.getInstance().cancelTask(mTimeoutTag);

                if (mIsStopped) {
                    return;
                }

                if (mCaptureCallbackList != null && mCaptureCallbackList.size() > 0) {
                    for (CaptureCallback callback : mCaptureCallbackList) {
                        // A result of 1 is reported as success to every registered callback.
                        callback.onCapture(result == 1, channel, captureTag);
                    }
                }
            }

            @Override
            public void onRecordDuration(long duration, int channel) {
                if (mIsStopped) {
                    return;
                }

                // Time is credited to the channel held in PROP_CHANNEL, not to the callback's
                // argument. A missing entry (-1) means no recording runs there. Example: a stored
                // total of 5 plus a duration of 3 stores and reports 8.
                int currentChannel = (int) mPropertyValue.get("PROP_CHANNEL");
                int totalDuration = mTotalRecordDurations.get(currentChannel, -1);
                if (totalDuration == -1) {
                    return;
                }

                totalDuration += duration;
                mTotalRecordDurations.put(currentChannel, totalDuration);
                if (mRecordCallback != null) {
                    mRecordCallback.onRecording(totalDuration, currentChannel);
                }
            }

            @Override
            public int onRegisterParamGet() {
                return 2;
            }
        };

        mPropertyValue.put(PROP_CLOUD_EVENT, null);
        mPropertyValue.put("PROP_CHANNEL", 0);

        device.registerEventCallback(mDeviceEventCallback);
    }

    @Override
    public void release() {
        // The base class decides whether release may proceed; when it says no, the listener and
        // callback stay registered.
        if (!shouldRelease()) {
            return;
        }

        // Stops the connector from delivering onProgress to this player.
        JAConnectorV2.getInstance().setPlayProgressListener(null);

        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }

        super.release();
    }

    @Override
    public boolean start() {
        // The cloud steps run only when the base start allows it, and its result is returned
        // unchanged.
        boolean canContinue = super.start();
        if (canContinue) {
            CloudEventProperty cloudEvent = (CloudEventProperty) mPropertyValue.get(PROP_CLOUD_EVENT);
            if (cloudEvent == null) {
                throw new IllegalStateException("Which event you want to play? See the property of PROP_CLOUD_EVENT.");
            }
            // mPlayTime becomes the event's start time, which onProgress uses as the OSD base;
            // mIsFirstPlay lets the first usable cache state start playback.
            mIsFirstPlay = true;
            mPlayTime = cloudEvent.getStartTime();

            int channel = (int) mPropertyValue.get("PROP_CHANNEL");
            MonitorCamera camera = mMonitorDevice.getCamera(channel);
            mRenderHelper.showLoading(channel);

            // The current tag is captured here, so the whole cache and download chain is only
            // acted on until the next stop.
            performNewPlay(mPlayTag.get(), cloudEvent, camera, cloudEvent.getDuration(), channel);
            // Rebuilt on each start and resume, so a changed OSD date order on the device takes
            // effect.
            resetDateFormat();
        }
        return canContinue;
    }

    @Override
    public boolean stop() {
        boolean canContinue = super.stop();
        if (canContinue) {
            // Invalidates every pending callback and every queued start task that belongs to the
            // play being stopped.
            mPlayTag.incrementAndGet();

            int channel = (int) mPropertyValue.get("PROP_CHANNEL");
            if (mRenderHelper != null) {
                mRenderHelper.dismissLoading(channel);
            }
            // Cancels the segment download of this play so it stops writing.
            if (mCurrentTSSource != null) {
                mCurrentTSSource.cancel();
                mCurrentTSSource = null;
            }

            // playerStopPlay is only issued if playEvent actually began playback. It runs on the
            // pool under mPlayerLock so it serializes with a pending start; the pool keeps no
            // order, so a start of a newer play that took the lock first is left playing.
            if (mPlayStarted) {
                mPlayStarted = false;

                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPlayerLock.lock();
                            if (!mPlayStarted) JAConnectorV2.getInstance().playerStopPlay();
                        } finally {
                            mPlayerLock.unlock();
                        }
                    }
                });
            }
        }
        return canContinue;
    }

    @Override
    public boolean pause() {
        boolean canContinue = super.pause();
        if (canContinue) {
            // Pausing is passed straight to the connector; the download is not paused.
            JAConnectorV2.getInstance().playerPausePlay();
        }
        return canContinue;
    }

    @Override
    public boolean resume() {
        boolean canContinue = super.resume();
        if (canContinue) {
            // The date format is rebuilt, as in start, before progress resumes.
            JAConnectorV2.getInstance().playerResumePlay();
            resetDateFormat();
        }
        return canContinue;
    }

    @Override
    public void capture(String filepath, int channel, int tag) {
        // The connector receives only the path and the channel; the outcome comes back through
        // onCaptureResult.
        JAConnectorV2.getInstance().playerCapture(filepath, channel);
    }

    @Override
    public void startRecording(String filepath, int channel) {
        // The connector records without a channel, while the bookkeeping below is kept per
        // channel.
        JAConnectorV2.getInstance().playerStartRecord(filepath);

        // A total of 0 marks the channel as recording, so onRecordDuration starts adding to it;
        // the path is kept for stopRecording.
        mTotalRecordDurations.put(channel, 0);
        mRecordFiles.put(channel, filepath);
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStart();
        }
    }

    @Override
    public boolean stopRecording(int channel, boolean deleteTag) {
        // With no recorded path for the channel, nothing is stopped and false is returned.
        String file = mRecordFiles.get(channel);
        if (file == null) {
            return false;
        }

        JAConnectorV2.getInstance().playerStopRecord();

        // Once the entries are removed, later onRecordDuration calls return early because the
        // lookup yields -1.
        mTotalRecordDurations.delete(channel);
        mRecordFiles.remove(channel);

        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(file, deleteTag);
        }

        return true;
    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Consumes PROP_CLOUD_EVENT from the map so the base class never sees it, and returns false
     * when the key is absent or its value is null. An event equal to the current one is accepted
     * even while playing; a different one throws unless the player is stopped; a value that is not
     * a CloudEventProperty throws IllegalArgumentException.
     */
    private boolean handleCloudEvent(Map<String, Object> params) {
        Object paramValue = params.remove(PROP_CLOUD_EVENT);
        if (paramValue == null) {
            return false;
        }

        try {
            CloudEventProperty event = (CloudEventProperty) paramValue;
            if (!event.equals((CloudEventProperty) mPropertyValue.get(PROP_CLOUD_EVENT))) {
                if (!mIsStopped) {
                    throw new IllegalStateException("Must set after player stopped!");
                }
                mPropertyValue.put(PROP_CLOUD_EVENT, event);
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_CLOUD_EVENT is illegal");
        }

        return true;
    }

    private boolean handleCloudChannel(Map<String, Object> params) {
        // Consumes PROP_CHANNEL in the same way; unlike the event, the channel may change while
        // playing.
        Object paramValue = params.remove("PROP_CHANNEL");
        if (paramValue == null) {
            return false;
        }

        try {
            // Unboxing throws ClassCastException for anything that is not an Integer, which is
            // rethrown as IllegalArgumentException below.
            int channel = (int) paramValue;
            if (channel < 0) {
                throw new IllegalArgumentException("value of PROP_CHANNEL is small than 0");
            }

            mPropertyValue.put("PROP_CHANNEL", channel);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_CHANNEL is illegal");
        }

        return true;
    }

    @Override
    public void onPropertyChanged(Map<String, Object> properties) {
        // The cloud keys are taken out of the map before the base class handles the rest.
        handleCloudEvent(properties);
        handleCloudChannel(properties);
        super.onPropertyChanged(properties);
    }

    @Override
    public void setReplayMode(int mode) {
        super.setReplayMode(mode);
        // Passes the mode as the base class stored it in mCurrentReplayMode.
        JAConnectorV2.getInstance().playerChangeReplayMode(mCurrentReplayMode);
    }

    @Override
    public boolean isPlaying(int channel) {
        // The channel argument is ignored, since one native player serves the single played
        // channel.
        return mPlayStarted;
    }

    /**
     * The cache file is keyed by the camera's connect key, its channel joined with the event path,
     * and the event date. When the file exists, its saved info decides between playing at once
     * (DONE) and resuming the download; when it does not exist, stale info is deleted and a full
     * download starts.
     */
    private void performNewPlay(final int playTag, final CloudEventProperty cloudEvent, MonitorCamera monitorCamera, final int duration, final int channel) {
        final File cacheTsFile = LocalCacheManager.getCacheFile("ts", 12, monitorCamera.getConnectKey(), monitorCamera.getChannel() + cloudEvent.getPath(), cloudEvent.getDate(), CLOUD_VIDEO_TS);
        if (cacheTsFile.exists()) {
            // Look up the stored cache info of this file
            DataBus.requestForResult(DataBus.RequestTag.READ_CLOUD_VIDEO_INFO, new BusCallback() {
                @Override
                public void onDataAvailable(int result, String content, IOException exception) {
                    // A stop since this chain began makes the saved info irrelevant.
                    if (playTag != mPlayTag.get()) {
                        return;
                    }

                    if (result == 1) {
                        try {
                            CloudVideoInfo cacheVideoInfo = JAGson.getInstance().fromJson(content, CloudVideoInfo.class);
                            // An incomplete cache resumes with the saved info, whose completeTs
                            // list records the segments already written.
                            if (cacheVideoInfo.getCacheStat() != CloudVideoInfo.CacheState.DONE.getState()) {
                                downloadEventAndPlay(playTag, cloudEvent, cacheTsFile, cacheVideoInfo, duration, channel);
                                return;
                            }

                            // A finished cache file is played directly, with no playlist request.
                            playEvent(playTag, cacheTsFile.getAbsolutePath(), duration,channel);
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                    // Without readable cache info the file is downloaded again.
                    downloadEventAndPlay(playTag, cloudEvent, cacheTsFile, new CloudVideoInfo(), duration, channel);
                }
            }, cacheTsFile.getAbsolutePath());
        } else {
            // No cached file: drop any stale cache info first
            DataBus.request(DataBus.RequestTag.DEL_CLOUD_VIDEO_INFO, cacheTsFile.getAbsolutePath());
            downloadEventAndPlay(playTag, cloudEvent, cacheTsFile, new CloudVideoInfo(), duration, channel);
        }
    }

    /**
     * Fetches the playlist through cloudEvent.getUrl and maps each failure to an error code: an
     * empty response or an exception gives -10; a body containing the 3102 error, "object is not
     * exists" or "NoSuchKey" gives -100; a body that fails isValidM3U8 gives -70.
     */
    private void downloadEventAndPlay(final int playTag, CloudEventProperty cloudEvent, final File cacheTsFile, final CloudVideoInfo cacheVideoInfo, final int duration,final int channel) {
        cloudEvent.getUrl(new BusCallback() {
            @Override
            public void onDataAvailable(int result, String response, IOException exception) {
                if (playTag != mPlayTag.get()) {
                    return;
                }

                if (TextUtils.isEmpty(response) || exception != null) {
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(mMonitorDevice, -10,channel);
                    }
                } else if (response.contains("\"error\":3102")
                        || response.contains("object is not exists")
                        || response.contains("NoSuchKey")) {
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(mMonitorDevice, -100,channel);
                    }
                } else {
                    if (!isValidM3U8(response.trim())) {
                        if (mOnPlayErrorListener != null) {
                            mOnPlayErrorListener.onPlayError(mMonitorDevice, -70,channel);
                        }
                    } else {
                        downloadEvent(playTag, response, cacheTsFile, cacheVideoInfo, duration,channel);
                    }
                }
            }
        });
    }

    /**
     * Returns at once when LocalCacheManager already runs a task for this file. Otherwise it
     * resumes from the saved list of written segment URLs, passing its length to TSSourceV2, and
     * saves the cache info after each segment. Example: on a fresh cache the first segment makes
     * the list length 1 and waits; the second makes it 2 and starts playback.
     */
    private void downloadEvent(final int playTag, String playlist, final File cacheTsFile, final CloudVideoInfo cacheVideoInfo, final int duration,final int channel) {
        if (LocalCacheManager.isRunning(cacheTsFile.getAbsolutePath())) {
            return;
        }

        cacheVideoInfo.setMediaCachePath(cacheTsFile.getAbsolutePath());
        JSONArray completeTS = null;
        // Saved info with unparsable JSON falls back to an empty list, just as when there is none.
        if (!TextUtils.isEmpty(cacheVideoInfo.getCompleteTs())) {
            try {
                completeTS = new JSONArray(cacheVideoInfo.getCompleteTs());
            } catch (JSONException e) {
                e.printStackTrace();
                completeTS = null;
            }
        }
        final JSONArray writtenArray = completeTS != null ? completeTS : new JSONArray();

        HttpFileCache cache = new HttpFileCache();
        final TSSourceV2 sourceV2 = new TSSourceV2(cache, cacheTsFile, playlist, writtenArray.length());
        // Published before the download starts, so a stop can cancel it.
        mCurrentTSSource = sourceV2;
        sourceV2.setEventListener(new TSSource.TSSourceEventListener() {
            @Override
            public void onNextSource(HttpFileCache.HttpFileSource source) {
                cacheVideoInfo.setDuration((int) sourceV2.getTotalDuration());
                // A null count is treated as 0 before one is added.
                cacheVideoInfo.setM3u8ListCount((cacheVideoInfo.getM3u8ListCount() == null ? 0 : cacheVideoInfo.getM3u8ListCount()) + 1);
                cacheVideoInfo.setCacheStat(CloudVideoInfo.CacheState.AVAILABLE.getState());
                // Every finished segment appends its URL, so a later start can resume from this
                // list.
                writtenArray.put(source.getUrl());
                cacheVideoInfo.setCompleteTs(writtenArray.toString());
                cacheVideoInfo.setCacheSize(cacheTsFile.length());
                // Save the updated cache info
                DataBus.request(DataBus.RequestTag.SAVE_CLOUD_VIDEO_INFO, cacheVideoInfo);

                // Holds playback until the list has at least two entries; a resumed cache with
                // three entries starts at the next segment, where the list reaches four.
                if (writtenArray.length() <= 1) {
                    return;
                }

                playEvent(playTag, cacheTsFile.getAbsolutePath(), duration,channel);
            }

            @Override
            public void onDone() {
                // Marking the info DONE lets the next start play the file without downloading.
                cacheVideoInfo.setCacheStat(CloudVideoInfo.CacheState.DONE.getState());
                cacheVideoInfo.setCacheSize(cacheTsFile.length());
                DataBus.request(DataBus.RequestTag.SAVE_CLOUD_VIDEO_INFO, cacheVideoInfo);

                // Starts events whose list never reaches two entries; if a segment already started
                // playback, mIsFirstPlay makes this call return.
                playEvent(playTag, cacheTsFile.getAbsolutePath(), duration,channel);
            }

            @Override
            public void onFail() {
                // The channel is read again from PROP_CHANNEL; this local hides the method's
                // channel parameter.
                int channel = (int) mPropertyValue.get("PROP_CHANNEL");
                if (mOnPlayErrorListener != null) {
                    mOnPlayErrorListener.onPlayError(mMonitorDevice, -70, channel);
                }
            }
        });
        // Hands the source to the cache manager under the file path with the same 12 used to
        // resolve the file, which starts the download.
        new LocalCacheManager.Builder()
                .setCache(cache)
                .clearFlag(cacheTsFile.getAbsolutePath())
                .build().put(sourceV2, cacheTsFile.getAbsolutePath(),12);
    }

    /**
     * Checked on the caller's thread, then again inside the pooled task under the lock, because a
     * stop can run in between. mIsFirstPlay is cleared before queueing, so later segment callbacks
     * return here.
     */
    private void playEvent(final int playTag, final String filePath, final int duration, final int channel) {
        if (mIsStopped || playTag != mPlayTag.get() || !mIsFirstPlay) {
            return;
        }

        if (mMonitorDevice == null) {
            return;
        }

        mIsFirstPlay = false;

        ThreadPool.initialize();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mPlayerLock.lock();
                    // A stop issued after the task was queued has changed the tag or set
                    // mIsStopped, so this run must not start the player.
                    if (mIsStopped || playTag != mPlayTag.get() || mMonitorDevice == null) {
                        return;
                    }

                    // Set before the connector call, so a stop that comes next queues
                    // playerStopPlay for this play.
                    mPlayStarted = true;
                    mNotifyFirstFrame.set(false);
                    MonitorCamera monitorCamera = mMonitorDevice.getCamera(channel);
                    if (monitorCamera != null) {
                        // Routes the connector's progress reports to onProgress.
                        JAConnectorV2.getInstance().setPlayProgressListener(JACloudPlayer.this);
                        JAConnectorV2.getInstance().playerStartPlay(monitorCamera.getConnectKey(), filePath, duration, channel);
                    }
                } finally {
                    mPlayerLock.unlock();
                }
            }
        });
    }

    /**
     * Accepts only a trimmed playlist at least 600 characters long that begins with #EXTM3U and
     * ends with #EXT-X-ENDLIST, so a body lacking the end tag is rejected.
     */
    private boolean isValidM3U8(String playlist) {
        if (TextUtils.isEmpty(playlist) || playlist.length() < 600) {
            return false;
        }
        return playlist.startsWith(M3U8_HEAD) && playlist.endsWith(M3U8_TAIL);
    }

    private final static String M3U8_HEAD = "#EXTM3U";
    private final static String M3U8_TAIL = "#EXT-X-ENDLIST";

    /**
     * Volatile because start and resume replace it while onProgress reads it on the view thread.
     */
    private volatile SimpleDateFormat mDateFormat;
    /**
     * Start of the event in seconds; onProgress adds the progress and multiplies by 1000 to get
     * milliseconds.
     */
    private int mPlayTime;

    /**
     * The connector calls this on its own thread, so all work is posted to the surface view, and
     * the stopped check is repeated inside because a stop can come between the post and the run.
     */
    @Override
    public void onProgress(final int progress, final int duration) {
        if (mIsStopped) {
            return;
        }

        mJAGLSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                if (mIsStopped) {
                    return;
                }

                // Example: mPlayTime 1000 and progress 5 give 1005000 ms, which is formatted in
                // GMT as the OSD text.
                long time = (mPlayTime + progress) * 1000L;
                if (mDateFormat != null) {
                    String osd = mDateFormat.format(time);
                    onOSDTextureAvailable2(osd, time);
                }

                int channel = (int) mPropertyValue.get("PROP_CHANNEL");
                // A negative progress or duration is reported as error -70 and skips the
                // first-frame and frame listeners for this tick.
                if (duration < 0 || progress < 0) {
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(mMonitorDevice, -70, channel);
                    }
                    return;
                }

                if (!mNotifyFirstFrame.get()) {
                    mNotifyFirstFrame.set(true);

                    mRenderHelper.dismissLoading(channel);
                    if (mOnRenderedFirstFrameListener != null) {
                        mOnRenderedFirstFrameListener.onRenderedFirstFrame(mMonitorDevice, channel);
                    }
                }

                if (mFrameResultListener != null) {
                    // Passes the current time in milliseconds and mPlayTime plus the connector's
                    // duration.
                    mFrameResultListener.onFrame(time, mPlayTime + duration, channel);
                }
            }
        });
    }

    /**
     * Does nothing without a device. The device's OSD format is used only once its options were
     * fetched: MMDDYYYY and DDMMYYYY get month-first and day-first patterns, and any other or
     * missing format gets year-first.
     */
    private void resetDateFormat() {
        if (mMonitorDevice != null) {
            String osdFormat = null;
            if (mMonitorDevice.getOptions().isGot()) {
                osdFormat = mMonitorDevice.getOptions().getOSDFormat(false);
            }

            String pattern;
            if (!TextUtils.isEmpty(osdFormat)) {
                switch (osdFormat) {
                    case "MMDDYYYY":
                        pattern = "MM-dd-yyyy HH:mm:ss";
                        break;
                    case "DDMMYYYY":
                        pattern = "dd-MM-yyyy HH:mm:ss";
                        break;
                    default:
                        pattern = "yyyy-MM-dd HH:mm:ss";
                        break;
                }
            } else {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }

            mDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // GMT keeps the formatter from adding the phone's own time zone offset to the event
            // time.
            mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
    }

}
