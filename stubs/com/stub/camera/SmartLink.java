/*
 * Stand-in for the native library's smart link sender (part of the CameraLibrary stand-in): the
 * phone sends its Wi-Fi name and password, and cameras that wait for a network join it and then
 * answer with their IDs on the local network.
 */
package com.stub.camera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cameras that wait for a network ({@link #addWaitingCamera}) are offline until a smart link
 * sends the name and password of the network they are told to join; they then come online and
 * are reported, each once, on the sender's thread.
 */
public final class SmartLink {

    /** Hears the cameras that joined the network. */
    public interface Listener {
        void onDeviceFound(String id);
    }

    private static final long ANSWER_DELAY_MS = 200;

    /** ID to the network (name and password) the camera is told to join. */
    private static final Map<String, String[]> WAITING = new LinkedHashMap<>();
    private static Thread sSender;

    private SmartLink() {
    }

    /**
     * Makes a camera with this ID that waits, offline, to join the network ssid with password.
     */
    public static synchronized SimulatedCamera addWaitingCamera(String id, String password,
                                                                String ssid, String wifiPassword) {
        SimulatedCamera camera = SimulatedCameras.ensureDevice(id, password, 1);
        camera.setOnline(false);
        WAITING.put(id, new String[]{ssid, wifiPassword});
        return camera;
    }

    /** Forgets the waiting cameras. */
    public static synchronized void reset() {
        stop();
        WAITING.clear();
    }

    /**
     * Starts sending; the cameras that wait for this network join it and are reported.
     *
     * @return 0 when sending started, -1 without a network name
     */
    public static synchronized int start(final String ssid, final String password, final Listener listener) {
        if (ssid == null) {
            return -1;
        }
        stop();
        sSender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ANSWER_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                for (String id : join(ssid, password)) {
                    listener.onDeviceFound(id);
                }
            }
        }, "smart-link");
        sSender.setDaemon(true);
        sSender.start();
        return 0;
    }

    /** Stops sending. */
    public static synchronized void stop() {
        if (sSender != null) {
            sSender.interrupt();
            sSender = null;
        }
    }

    private static synchronized List<String> join(String ssid, String password) {
        List<String> joined = new ArrayList<>();
        for (Map.Entry<String, String[]> entry : new ArrayList<>(WAITING.entrySet())) {
            if (entry.getValue()[0].equals(ssid) && entry.getValue()[1].equals(password)) {
                SimulatedCamera camera = SimulatedCameras.get(entry.getKey());
                if (camera != null) {
                    camera.setOnline(true);
                    joined.add(entry.getKey());
                }
                WAITING.remove(entry.getKey());
            }
        }
        return joined;
    }
}
