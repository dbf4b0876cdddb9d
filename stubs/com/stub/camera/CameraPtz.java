/*
 * Stand-in for the pan-tilt-zoom side of the native connector library (part of the CameraLibrary
 * stand-in): the simulated camera takes PTZ commands over a channel's logged-in link, keeps the
 * last one, turns while a move runs (pan and tilt in steps, zoom in steps) and saves, recalls and
 * clears numbered preset positions.
 */
package com.stub.camera;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PTZ state by device ID and channel.
 */
public final class CameraPtz {

    public static final int STOP = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int ZOOM_IN = 5;
    public static final int ZOOM_OUT = 6;
    public static final int FOCUS_NEAR = 7;
    public static final int FOCUS_FAR = 8;
    /** Saves the current position as the preset numbered by the argument. */
    public static final int SET_PRESET = 9;
    /** Turns to the preset numbered by the argument. */
    public static final int GO_PRESET = 10;
    public static final int CLEAR_PRESET = 11;

    /** Answer of a command on a channel without a logged-in link, or of an unknown preset. */
    public static final int REFUSED = -1;

    /**
     * One channel's head: pan, tilt, zoom, the last command and the presets.
     */
    public static final class Head {
        public int pan;
        public int tilt;
        public int zoom;
        public int lastCommand = -1;
        public final Map<Integer, int[]> presets = new TreeMap<>();
    }

    private static final Map<String, Head> sHeads = new ConcurrentHashMap<>();

    private CameraPtz() {
    }

    /**
     * @param argument the preset number of the preset commands
     * @return 0 when the camera took the command
     */
    public static int control(String id, int channel, int command, int argument) {
        if (!CameraLibrary.isLinked(id, channel)) {
            return REFUSED;
        }
        Head head = head(id, channel);
        synchronized (head) {
            head.lastCommand = command;
            switch (command) {
                case UP: head.tilt++; break;
                case DOWN: head.tilt--; break;
                case LEFT: head.pan--; break;
                case RIGHT: head.pan++; break;
                case ZOOM_IN: head.zoom++; break;
                case ZOOM_OUT: head.zoom--; break;
                case SET_PRESET:
                    head.presets.put(argument, new int[]{head.pan, head.tilt, head.zoom});
                    break;
                case GO_PRESET:
                    int[] preset = head.presets.get(argument);
                    if (preset == null) {
                        return REFUSED;
                    }
                    head.pan = preset[0];
                    head.tilt = preset[1];
                    head.zoom = preset[2];
                    break;
                case CLEAR_PRESET:
                    head.presets.remove(argument);
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * The channel's head, made at rest on first use.
     */
    public static Head head(String id, int channel) {
        String key = id + "#" + channel;
        Head head = sHeads.get(key);
        if (head == null) {
            sHeads.putIfAbsent(key, new Head());
            head = sHeads.get(key);
        }
        return head;
    }

    /**
     * Every head goes back to rest with no presets.
     */
    public static void reset() {
        sHeads.clear();
    }
}
