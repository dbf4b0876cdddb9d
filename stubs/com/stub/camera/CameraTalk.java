/*
 * Stand-in for the talk side of the native connector library (part of the CameraLibrary
 * stand-in): a call to a channel over its logged-in link is answered by the simulated camera,
 * which then takes the talk audio (A-law packets) and counts the bytes it heard, until hang-up.
 */
package com.stub.camera;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Open calls by device ID and channel.
 */
public final class CameraTalk {

    /** Answer of a call on a channel without a logged-in link, or audio without a call. */
    public static final int NOT_LINKED = -1;

    private static final Map<String, AtomicLong> sCalls = new ConcurrentHashMap<>();

    private CameraTalk() {
    }

    /**
     * @return 0 when the camera answered, else {@link #NOT_LINKED}
     */
    public static int call(String id, int channel) {
        if (!CameraLibrary.isLinked(id, channel)) {
            return NOT_LINKED;
        }
        sCalls.putIfAbsent(id + "#" + channel, new AtomicLong());
        return 0;
    }

    /**
     * @return 0, also when there was no call
     */
    public static int hangup(String id, int channel) {
        sCalls.remove(id + "#" + channel);
        return 0;
    }

    /**
     * @return 0 when the camera took the audio
     */
    public static int sendAudio(String id, int channel, byte[] data, int offset) {
        AtomicLong heard = sCalls.get(id + "#" + channel);
        if (heard == null || !CameraLibrary.isLinked(id, channel)) {
            return NOT_LINKED;
        }
        heard.addAndGet(data.length - offset);
        return 0;
    }

    public static boolean isInCall(String id, int channel) {
        return sCalls.containsKey(id + "#" + channel);
    }

    /**
     * @return the audio bytes the camera heard in the current call, -1 without a call
     */
    public static long heardBytes(String id, int channel) {
        AtomicLong heard = sCalls.get(id + "#" + channel);
        return heard == null ? -1 : heard.get();
    }
}
