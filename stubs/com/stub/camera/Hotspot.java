/*
 * Stand-in for the native library's hotspot-mode setup (part of the CameraLibrary stand-in): a
 * camera that has no network yet opens its own Wi-Fi hotspot ("IPC" and its ID); the phone joins
 * it and sends the name and password of the user's Wi-Fi, and the camera joins that network.
 */
package com.stub.camera;

import java.util.HashMap;
import java.util.Map;

/**
 * Cameras that wait in hotspot mode ({@link #addWaitingCamera}) are offline until they are sent
 * a network; answers arrive on another thread.
 */
public final class Hotspot {

    /** Hears the camera's answer: 0 when it took the network, else a link status code. */
    public interface Listener {
        void onResult(String id, int result);
    }

    private static final long ANSWER_DELAY_MS = 100;
    /** Hotspot name to the ID of the camera that opened it. */
    private static final Map<String, String> WAITING = new HashMap<>();

    private Hotspot() {
    }

    /** Makes a camera with this ID that waits, offline, with its hotspot open. */
    public static synchronized SimulatedCamera addWaitingCamera(String id, String password) {
        SimulatedCamera camera = SimulatedCameras.ensureDevice(id, password, 1);
        camera.setOnline(false);
        WAITING.put("IPC" + id, id);
        return camera;
    }

    /** Forgets the waiting cameras. */
    public static synchronized void reset() {
        WAITING.clear();
    }

    /** The ID of the camera whose hotspot has this name, null when no camera opened it. */
    public static synchronized String join(String ssid) {
        return WAITING.get(ssid);
    }

    /** Sends the user's network through the joined hotspot; the camera then comes online. */
    public static void send(final String hotspot, final String ssid, final String password, final Listener listener) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ANSWER_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                String id;
                synchronized (Hotspot.class) {
                    id = ssid == null ? null : WAITING.remove(hotspot);
                }
                SimulatedCamera camera = id == null ? null : SimulatedCameras.get(id);
                if (camera == null) {
                    listener.onResult(id, CameraLibrary.LINK_FAILED);
                    return;
                }
                camera.setOnline(true);
                listener.onResult(id, 0);
            }
        }, "hotspot");
        sender.setDaemon(true);
        sender.start();
    }
}
