/*
 * Stand-in for the native library's Wi-Fi setup of a wired camera (part of the CameraLibrary
 * stand-in): over its wired link on the local network, a camera takes the Wi-Fi network that the
 * phone sends with the camera's login, and keeps it.
 */
package com.stub.camera;

import java.util.HashMap;
import java.util.Map;

/**
 * The Wi-Fi networks that wired cameras were given; answers arrive on another thread.
 */
public final class WiredWifi {

    /** Hears the camera's answer: 0 when it took the network, else a link status code (2, 10). */
    public interface Listener {
        void onResult(String id, int result);
    }

    private static final long ANSWER_DELAY_MS = 100;
    private static final Map<String, String[]> GIVEN = new HashMap<>();

    private WiredWifi() {
    }

    /** Sends the network to the camera with this ID, logging in with verify ("user:password"). */
    public static void send(final String id, final String verify, final String ssid, final String password,
                            final Listener listener) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ANSWER_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                SimulatedCamera camera = SimulatedCameras.get(id);
                int result;
                if (camera == null || !camera.isOnline()) {
                    result = CameraLibrary.LINK_FAILED;
                } else if (!camera.checkLogin(verify)) {
                    result = CameraLibrary.LINK_AUTH_FAILED;
                } else {
                    synchronized (WiredWifi.class) {
                        GIVEN.put(id, new String[]{ssid, password});
                    }
                    result = 0;
                }
                listener.onResult(id, result);
            }
        }, "wired-wifi");
        sender.setDaemon(true);
        sender.start();
    }

    /** The network (SSID, password) that the camera was given, null when none. */
    public static synchronized String[] networkOf(String id) {
        return GIVEN.get(id);
    }

    /** Forgets the given networks. */
    public static synchronized void reset() {
        GIVEN.clear();
    }
}
