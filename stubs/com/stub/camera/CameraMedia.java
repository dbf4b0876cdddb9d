/*
 * Stand-in for the media side of the native connector library (part of the CameraLibrary
 * stand-in): a channel's stream, opened over its logged-in link, sends plain grey I420 frames
 * (nothing is encoded or decoded) at FRAMES_PER_SECOND until it is closed, the link closes or the
 * device goes offline. Stream 0 (HD) sends larger frames than the others (SD).
 */
package com.stub.camera;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Open streams by device ID and channel; frames arrive on the media thread.
 */
public final class CameraMedia {

    public static final int FRAMES_PER_SECOND = 5;
    /** Answer of an open on a channel without a logged-in link. */
    public static final int NOT_LINKED = -1;

    public interface FrameCallback {
        /**
         * @param i420 width * height * 3 / 2 bytes
         */
        void onVideoFrame(String id, int channel, int stream, int width, int height, byte[] i420);
    }

    private static final Map<String, ScheduledFuture<?>> sStreams = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService sThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera-media");
        thread.setDaemon(true);
        return thread;
    });

    private CameraMedia() {
    }

    /**
     * Opens a channel's stream; an open stream of the channel is replaced.
     *
     * @return 0, or {@link #NOT_LINKED}
     */
    public static int openStream(final String id, final int channel, final int stream,
                                 final FrameCallback callback) {
        if (!CameraLibrary.isLinked(id, channel)) {
            return NOT_LINKED;
        }
        final int width = stream == 0 ? 320 : 160;
        final int height = width * 9 / 16;
        final byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        ScheduledFuture<?> task = sThread.scheduleAtFixedRate(() -> {
            SimulatedCamera camera = SimulatedCameras.get(id);
            if (camera == null || !camera.isOnline() || !CameraLibrary.isLinked(id, channel)) {
                closeStream(id, channel);
                return;
            }
            callback.onVideoFrame(id, channel, stream, width, height, frame);
        }, 0, 1000 / FRAMES_PER_SECOND, TimeUnit.MILLISECONDS);
        ScheduledFuture<?> old = sStreams.put(id + "#" + channel, task);
        if (old != null) {
            old.cancel(false);
        }
        return 0;
    }

    /**
     * @return 0, also when the stream was not open
     */
    public static int closeStream(String id, int channel) {
        ScheduledFuture<?> task = sStreams.remove(id + "#" + channel);
        if (task != null) {
            task.cancel(false);
        }
        return 0;
    }

    public static boolean isStreaming(String id, int channel) {
        return sStreams.containsKey(id + "#" + channel);
    }
}
