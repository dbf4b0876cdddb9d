/*
 * Stand-in for the record side of the native connector library (part of the CameraLibrary
 * stand-in): the recordings on a simulated device's TF card and their playback. Each channel's
 * card holds the same recordings every day of the last DAYS_ON_CARD days, those that have ended
 * by now, and today also a motion recording of the ten minutes up to five minutes ago (the camera's
 * clock keeps the phone's time zone: times are its local time written as UTC seconds); a card
 * that is not "ok" holds none. Playback of a channel, over its logged-in link, sends plain grey
 * I420 frames with the UTC time of the recording they stand for (its local time less the
 * camera's time-zone setting, which the app adds back),
 * FRAMES_PER_SECOND a second, one second of recording each, until it reaches the end of the
 * recordings or is stopped; a paused playback sends nothing. A backup copies a span of the
 * channel's recordings into a file on the phone: plain bytes (BACKUP_BYTES_PER_SECOND for each
 * recorded second, nothing encoded) written in ten steps, with the progress after each.
 */
package com.stub.camera;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CameraRecords {

    public static final int DAYS_ON_CARD = 7;
    public static final int FRAMES_PER_SECOND = 10;
    public static final int TYPE_TIMED = 1;
    public static final int TYPE_MOTION = 2;
    /** Answer of a call on a channel without a logged-in link. */
    public static final int NOT_LINKED = -1;

    private static final int DAY = 24 * 60 * 60;
    /** Each day's recordings: {start second of the day, length in seconds, type}. */
    private static final int[][] DAILY = {
            {1 * 3600, 600, TYPE_TIMED},
            {9 * 3600 + 30 * 60, 120, TYPE_MOTION},
            {13 * 3600, 1800, TYPE_TIMED},
            {20 * 3600 + 15 * 60, 90, TYPE_MOTION},
    };

    public interface SearchCallback {
        /**
         * @param records each {start, end, type}
         */
        void onRecords(String id, int channel, List<int[]> records);
    }

    public interface PlaybackCallback {
        /**
         * @param timeInSeconds the UTC time of the frame
         */
        void onPlaybackFrame(String id, int channel, int width, int height, byte[] i420,
                             int timeInSeconds);

        /**
         * The last recording was played to its end.
         */
        void onPlaybackEnd(String id, int channel);
    }

    public static final int BACKUP_BYTES_PER_SECOND = 64;

    public interface BackupCallback {
        /**
         * @param progress 1 to 100 while it copies, 100 when the file is whole, negative when the
         *                 copy failed (-1 nothing recorded in the span, -2 the file could not be
         *                 written)
         */
        void onBackupProgress(String id, int channel, int progress);
    }

    private static final Map<String, ScheduledFuture<?>> sBackups = new ConcurrentHashMap<>();
    private static final Map<String, ScheduledFuture<?>> sPlaybacks = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> sPaused = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService sThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera-records");
        thread.setDaemon(true);
        return thread;
    });

    private CameraRecords() {
    }

    /**
     * @return the camera's local time now, as UTC seconds
     */
    private static int localNow() {
        long now = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        return (int) (now / 1000);
    }

    /**
     * @return the recordings of the channel that overlap the span, in time order
     */
    public static List<int[]> recordsOf(SimulatedCamera camera, int channel, int from, int to) {
        return camera == null || !hasCard(camera) ? new ArrayList<>() : recordedOf(camera, channel, from, to);
    }

    /**
     * @return the recordings that the channel made over the span, card or not (what it uploads
     * to a cloud service), in time order
     */
    public static List<int[]> recordedOf(SimulatedCamera camera, int channel, int from, int to) {
        List<int[]> result = new ArrayList<>();
        if (camera == null || channel < 0 || channel >= camera.getChannelCount()) {
            return result;
        }
        int now = localNow();
        int firstDay = (now / DAY - (DAYS_ON_CARD - 1)) * DAY;
        for (int day = Math.max(firstDay, from / DAY * DAY); day <= to && day <= now; day += DAY) {
            for (int[] daily : DAILY) {
                int start = day + daily[0];
                int end = start + daily[1];
                if (end > from && start <= to && end <= now) {
                    result.add(new int[]{start, end, daily[2]});
                }
            }
        }
        int recentEnd = now - 300;
        int recentStart = Math.max(recentEnd - 600, recentEnd / DAY * DAY);
        if (recentEnd > from && recentStart <= to && recentEnd > recentStart) {
            result.add(new int[]{recentStart, recentEnd, TYPE_MOTION});
        }
        result.sort((a, b) -> Integer.compare(a[0], b[0]));
        return result;
    }

    private static boolean hasCard(SimulatedCamera camera) {
        try {
            return "ok".equals(SimulatedOptionGroups.read(camera, "TFcardManager").optString("Status"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Searches the channel's card; the callback hears the records on the library's thread.
     *
     * @return 0, or {@link #NOT_LINKED}
     */
    public static int search(final String id, final int channel, final int from, final int to,
                             final SearchCallback callback) {
        if (!CameraLibrary.isLinked(id, channel)) {
            return NOT_LINKED;
        }
        sThread.execute(() -> callback.onRecords(id, channel,
                recordsOf(SimulatedCameras.get(id), channel, from, to)));
        return 0;
    }

    /**
     * Plays the channel's recordings from the time on; a running playback of the channel is
     * replaced.
     *
     * @return 0, or {@link #NOT_LINKED}
     */
    public static int startPlayback(final String id, final int channel, final int fromTime,
                                    final PlaybackCallback callback) {
        if (!CameraLibrary.isLinked(id, channel)) {
            return NOT_LINKED;
        }
        final String key = id + "#" + channel;
        final int width = 160;
        final int height = width * 9 / 16;
        final byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        final int[] time = {fromTime};
        sPaused.remove(key);
        ScheduledFuture<?> task = sThread.scheduleAtFixedRate(() -> {
            SimulatedCamera camera = SimulatedCameras.get(id);
            if (camera == null || !camera.isOnline() || !CameraLibrary.isLinked(id, channel)) {
                stopPlayback(id, channel);
                return;
            }
            if (Boolean.TRUE.equals(sPaused.get(key))) {
                return;
            }
            List<int[]> records = recordsOf(camera, channel, time[0], localNow());
            if (records.isEmpty()) {
                stopPlayback(id, channel);
                callback.onPlaybackEnd(id, channel);
                return;
            }
            time[0] = Math.max(time[0], records.get(0)[0]);
            int zone = camera.getTimezone();
            int zoneSeconds = (zone / 100 * 60 + zone % 100) * 60;
            callback.onPlaybackFrame(id, channel, width, height, frame, time[0] - zoneSeconds);
            time[0]++;
        }, 0, 1000 / FRAMES_PER_SECOND, TimeUnit.MILLISECONDS);
        ScheduledFuture<?> old = sPlaybacks.put(key, task);
        if (old != null) {
            old.cancel(false);
        }
        return 0;
    }

    /**
     * @return 0, also when nothing played
     */
    public static int stopPlayback(String id, int channel) {
        ScheduledFuture<?> task = sPlaybacks.remove(id + "#" + channel);
        sPaused.remove(id + "#" + channel);
        if (task != null) {
            task.cancel(false);
        }
        return 0;
    }

    /**
     * @return 0, or -1 when the channel plays nothing
     */
    public static int pausePlayback(String id, int channel, boolean pause) {
        String key = id + "#" + channel;
        if (!sPlaybacks.containsKey(key)) {
            return -1;
        }
        sPaused.put(key, pause);
        return 0;
    }

    /**
     * Copies the channel's recordings of the span into the file; a running backup of the channel
     * is replaced.
     *
     * @return 0, or {@link #NOT_LINKED}
     */
    public static int backup(final String id, final int channel, final int from, final int to,
                             final String filePath, final BackupCallback callback) {
        if (!CameraLibrary.isLinked(id, channel)) {
            return NOT_LINKED;
        }
        final String key = id + "#" + channel;
        final int[] step = {0};
        ScheduledFuture<?> task = sThread.scheduleAtFixedRate(() -> {
            int seconds = 0;
            for (int[] record : recordsOf(SimulatedCameras.get(id), channel, from, to)) {
                seconds += Math.min(record[1], to) - Math.max(record[0], from);
            }
            if (seconds <= 0 || !CameraLibrary.isLinked(id, channel)) {
                stopBackup(id, channel);
                callback.onBackupProgress(id, channel, -1);
                return;
            }
            byte[] part = new byte[seconds * BACKUP_BYTES_PER_SECOND / 10 + 1];
            Arrays.fill(part, (byte) 0x80);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(filePath, step[0] > 0)) {
                out.write(part);
            } catch (java.io.IOException e) {
                stopBackup(id, channel);
                callback.onBackupProgress(id, channel, -2);
                return;
            }
            step[0]++;
            if (step[0] == 10) {
                stopBackup(id, channel);
            }
            callback.onBackupProgress(id, channel, step[0] * 10);
        }, 0, 100, TimeUnit.MILLISECONDS);
        ScheduledFuture<?> old = sBackups.put(key, task);
        if (old != null) {
            old.cancel(false);
        }
        return 0;
    }

    /**
     * @return 0, also when nothing was copied
     */
    public static int stopBackup(String id, int channel) {
        ScheduledFuture<?> task = sBackups.remove(id + "#" + channel);
        if (task != null) {
            task.cancel(false);
        }
        return 0;
    }

    public static boolean isPlaying(String id, int channel) {
        String key = id + "#" + channel;
        return sPlaybacks.containsKey(key) && !Boolean.TRUE.equals(sPaused.get(key));
    }
}
