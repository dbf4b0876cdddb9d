/*
 * Stand-in for the native library's LAN search (part of the CameraLibrary stand-in): the cameras
 * on the phone's local network answer a search broadcast with their IDs and channel counts.
 */
package com.stub.camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The cameras that a run plugs into the phone's local network ({@link #plugIn}) answer a search,
 * when they are online, on the searcher's thread.
 */
public final class LanSearch {

    /** Hears one search: each camera that answered, then the end. */
    public interface Listener {
        void onDeviceFound(String id, int channelCount);

        void onSearchEnd();
    }

    private static final long ANSWER_DELAY_MS = 100;
    private static final Set<String> ON_LAN = new LinkedHashSet<>();

    private LanSearch() {
    }

    /** Puts the simulated device with this ID on the local network. */
    public static synchronized void plugIn(String id) {
        ON_LAN.add(id);
    }

    /** Takes every device off the local network. */
    public static synchronized void reset() {
        ON_LAN.clear();
    }

    /** Broadcasts a search; the answers arrive on another thread. */
    public static void search(final Listener listener) {
        Thread searcher = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ANSWER_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                for (SimulatedCamera camera : answering()) {
                    listener.onDeviceFound(camera.getId(), camera.getChannelCount());
                }
                listener.onSearchEnd();
            }
        }, "lan-search");
        searcher.setDaemon(true);
        searcher.start();
    }

    private static synchronized List<SimulatedCamera> answering() {
        List<SimulatedCamera> found = new ArrayList<>();
        for (String id : ON_LAN) {
            SimulatedCamera camera = SimulatedCameras.get(id);
            if (camera != null && camera.isOnline()) {
                found.add(camera);
            }
        }
        return found;
    }
}
