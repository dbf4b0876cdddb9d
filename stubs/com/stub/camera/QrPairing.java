/*
 * Stand-in for the cameras' side of QR pairing (part of the CameraLibrary stand-in): a camera that
 * waits for a network reads the code that the phone shows, joins the network named in it and
 * then answers on the local network with its ID, for the session that the code carried.
 */
package com.stub.camera;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cameras that wait for a network ({@link #addWaitingCamera}) are offline until the phone's code
 * ({@link #showCode}) names that network (E, the Base64 name, and P, the Base64 password); they
 * then come online and are reported to whoever waits for the code's session (A) with
 * {@link #waitFor}, on a thread of their own.
 */
public final class QrPairing {

    /** Hears the camera that joined the network with the session's code. */
    public interface Listener {
        void onDeviceFound(String id);
    }

    private static final long ANSWER_DELAY_MS = 200;

    /** ID to the network (name and password) the camera is told to join. */
    private static final Map<String, String[]> WAITING = new LinkedHashMap<>();
    /** Session to the IDs of the cameras that joined with its code. */
    private static final Map<String, List<String>> JOINED = new HashMap<>();
    private static final Map<String, Listener> LISTENERS = new HashMap<>();

    private QrPairing() {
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

    /** Forgets the waiting cameras, the sessions and the listeners. */
    public static synchronized void reset() {
        WAITING.clear();
        JOINED.clear();
        LISTENERS.clear();
    }

    /**
     * Holds the phone's screen with this picture in front of the waiting cameras.
     *
     * @return the IDs of the cameras that read it and joined the network it names
     */
    public static List<String> showCode(Bitmap code) {
        if (code == null) {
            return new ArrayList<>();
        }
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return new ArrayList<>();
        }
        return read(text);
    }

    /**
     * Reports to listener each camera that joins with the code of this session, also one that
     * joined before.
     */
    public static synchronized void waitFor(String session, Listener listener) {
        LISTENERS.put(session, listener);
        List<String> joined = JOINED.get(session);
        if (joined != null) {
            report(listener, new ArrayList<>(joined));
        }
    }

    /** Stops reporting the session's cameras. */
    public static synchronized void stop(String session) {
        LISTENERS.remove(session);
    }

    private static synchronized List<String> read(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        List<String> joined = new ArrayList<>();
        String session = fields.get("A");
        if (session == null || fields.get("E") == null || fields.get("P") == null) {
            return joined;
        }
        String ssid = decode(fields.get("E"));
        String password = decode(fields.get("P"));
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
        if (!joined.isEmpty()) {
            List<String> ofSession = JOINED.get(session);
            if (ofSession == null) {
                ofSession = new ArrayList<>();
                JOINED.put(session, ofSession);
            }
            ofSession.addAll(joined);
            Listener listener = LISTENERS.get(session);
            if (listener != null) {
                report(listener, joined);
            }
        }
        return joined;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static void report(final Listener listener, final List<String> ids) {
        Thread answer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ANSWER_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                for (String id : ids) {
                    listener.onDeviceFound(id);
                }
            }
        }, "qr-pairing");
        answer.setDaemon(true);
        answer.start();
    }
}
