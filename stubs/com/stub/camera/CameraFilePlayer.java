/*
 * Stand-in for the file player of the native connector library (part of the CameraLibrary
 * stand-in): it plays a TS file on the phone, such as a cloud recording that the app writes from
 * its downloaded segments (the file may still grow while it plays). The library has one file
 * player: a new play replaces the running one. Each 188-byte TS packet of the file stands for one
 * second of the recording, its payload starting with that second's offset (4 bytes, big-endian),
 * as the API server stand-in's cloud segments are made. Nothing is decoded: each packet read
 * sends a plain grey I420 frame and the offset as the progress, FRAMES_PER_SECOND a second (two
 * packets a step in fast mode), until the offset reaches the duration or it is stopped; a paused
 * player reads nothing. A packet without the sync byte, or a file that does not grow for
 * STALL_SECONDS while it waits for the next packet, ends the play with progress -1. While it
 * records, each packet played is also written into the record file.
 */
package com.stub.camera;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CameraFilePlayer {

    public static final int FRAMES_PER_SECOND = 10;
    public static final int PACKET_SIZE = 188;
    public static final int STALL_SECONDS = 10;
    /** Answer of a start without a file to play. */
    public static final int NO_FILE = -1;

    public interface Callback {
        void onFrame(int width, int height, byte[] i420);

        /**
         * @param progress seconds played, -1 when the file broke off
         * @param duration the seconds to play, -1 when the file broke off
         */
        void onProgress(int progress, int duration);
    }

    private static final ScheduledExecutorService sThread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera-file-player");
        thread.setDaemon(true);
        return thread;
    });

    private static ScheduledFuture<?> sTask;
    private static RandomAccessFile sFile;
    private static volatile boolean sPaused;
    private static volatile int sMode;
    private static volatile OutputStream sRecord;

    private CameraFilePlayer() {
    }

    /**
     * Plays the file from its start; a running play is stopped first.
     *
     * @param duration the seconds of the recording
     * @return 0, or {@link #NO_FILE}
     */
    public static synchronized int start(String filePath, final int duration, final Callback callback) {
        stop();
        final RandomAccessFile file;
        try {
            file = new RandomAccessFile(filePath, "r");
        } catch (IOException e) {
            return NO_FILE;
        }
        final int width = 160;
        final int height = width * 9 / 16;
        final byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        final byte[] packet = new byte[PACKET_SIZE];
        final int[] waited = {0};
        sFile = file;
        sPaused = false;
        sTask = sThread.scheduleAtFixedRate(() -> {
            if (sPaused) {
                return;
            }
            try {
                for (int step = 0; step < (sMode == 1 ? 2 : 1); step++) {
                    if (file.length() - file.getFilePointer() < PACKET_SIZE) {
                        if (++waited[0] >= STALL_SECONDS * FRAMES_PER_SECOND) {
                            end(file, callback);
                        }
                        return;
                    }
                    waited[0] = 0;
                    file.readFully(packet);
                    if (packet[0] != 0x47) {
                        end(file, callback);
                        return;
                    }
                    int second = (packet[4] & 0xff) << 24 | (packet[5] & 0xff) << 16
                            | (packet[6] & 0xff) << 8 | (packet[7] & 0xff);
                    OutputStream record = sRecord;
                    if (record != null) {
                        record.write(packet);
                    }
                    callback.onFrame(width, height, frame);
                    callback.onProgress(second, duration);
                    if (second + 1 >= duration) {
                        stopIf(file);
                        return;
                    }
                }
            } catch (IOException e) {
                end(file, callback);
            }
        }, 0, 1000 / FRAMES_PER_SECOND, TimeUnit.MILLISECONDS);
        return 0;
    }

    private static void end(RandomAccessFile file, Callback callback) {
        if (stopIf(file)) {
            callback.onProgress(-1, -1);
        }
    }

    /**
     * Stops the play of this file if it is still the running one.
     */
    private static synchronized boolean stopIf(RandomAccessFile file) {
        if (sFile != file) {
            return false;
        }
        stop();
        return true;
    }

    /**
     * @return 0, also when nothing played
     */
    public static synchronized int stop() {
        stopRecord();
        if (sTask != null) {
            sTask.cancel(false);
            sTask = null;
        }
        if (sFile != null) {
            try {
                sFile.close();
            } catch (IOException ignored) {
            }
            sFile = null;
        }
        return 0;
    }

    /**
     * @return 0, or -1 when nothing plays
     */
    public static synchronized int pause(boolean pause) {
        if (sTask == null) {
            return -1;
        }
        sPaused = pause;
        return 0;
    }

    /**
     * @param mode 0 normal speed, 1 fast (twice the packets a step)
     */
    public static int setMode(int mode) {
        sMode = mode;
        return 0;
    }

    /**
     * Writes the packets played from now on into the file.
     *
     * @return 0, -1 when nothing plays or the file cannot be written
     */
    public static synchronized int startRecord(String filePath) {
        if (sTask == null) {
            return -1;
        }
        stopRecord();
        try {
            sRecord = new FileOutputStream(filePath);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    /**
     * @return 0, also when it did not record
     */
    public static synchronized int stopRecord() {
        OutputStream record = sRecord;
        sRecord = null;
        if (record != null) {
            try {
                record.close();
            } catch (IOException ignored) {
            }
        }
        return 0;
    }

    public static synchronized boolean isPlaying() {
        return sTask != null && !sPaused;
    }
}
