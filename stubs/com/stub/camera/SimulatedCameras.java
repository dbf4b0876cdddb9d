/*
 * Stand-in for the cameras in the field (part of the CameraLibrary stand-in, which replaces the
 * native connector library): the registry of simulated devices by ID, with the shared seed that
 * the API server stand-in lists for its seeded account, so that the server's device list and the
 * cameras behind the connector match.
 */
package com.stub.camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All simulated devices. The seed below exists from the start; the API server adds the devices
 * it hands out (added devices, demos) with {@link #ensureDevice(String, String, int)}.
 */
public final class SimulatedCameras {

    /**
     * The user every simulated device logs in with.
     */
    public static final String USER = "admin";

    public static final String IPC_FW_VERSION = "2.1.5";
    public static final String IPC_FW_MAGIC = "JA_IPC_V2";
    public static final String NVR_FW_VERSION = "3.0.2";
    public static final String NVR_FW_MAGIC = "JA_NVR_V3";
    /**
     * The firmware a device has after it was told to upgrade.
     */
    public static final String IPC_FW_NEWEST = "2.2.0";
    public static final String NVR_FW_NEWEST = "3.1.0";

    /**
     * One seeded device as the account's record on the API server holds it. The password here is
     * the one the server stores; for {@link #WRONG_PASSWORD_ID} the camera itself has another.
     */
    public static final class Seed {
        public final String id;
        public final String name;
        public final int channelCount;
        public final String user;
        public final String serverPassword;
        /**
         * The 16-character serial number the server's record carries.
         */
        public final String serialId;

        Seed(String id, String name, int channelCount, String serverPassword, String serialId) {
            this.id = id;
            this.name = name;
            this.channelCount = channelCount;
            this.user = USER;
            this.serverPassword = serverPassword;
            this.serialId = serialId;
        }
    }

    /** Online, one channel, the server has its password right. */
    public static final String FRONT_DOOR_ID = "1000000001";
    public static final String FRONT_DOOR_PASSWORD = "door1234";
    /** Online, four channels (an NVR), the server has its password right. */
    public static final String NVR_ID = "1000000002";
    public static final String NVR_PASSWORD = "nvr45678";
    /** Online, one channel; the server stores an old password, so logging in fails. */
    public static final String WRONG_PASSWORD_ID = "1000000003";
    public static final String WRONG_PASSWORD_STORED = "oldpass1";
    public static final String WRONG_PASSWORD_ACTUAL = "newpass2";
    /** Offline, one channel. */
    public static final String OFFLINE_ID = "1000000004";
    public static final String OFFLINE_PASSWORD = "yard9012";

    private static final List<Seed> SEED;
    private static final Map<String, SimulatedCamera> CAMERAS = new LinkedHashMap<>();

    static {
        List<Seed> seed = new ArrayList<>();
        seed.add(new Seed(FRONT_DOOR_ID, "Front door", 1, FRONT_DOOR_PASSWORD, "JAS0000000000001"));
        seed.add(new Seed(NVR_ID, "Warehouse NVR", 4, NVR_PASSWORD, "JAN0000000000002"));
        seed.add(new Seed(WRONG_PASSWORD_ID, "Garage", 1, WRONG_PASSWORD_STORED, "JAS0000000000003"));
        seed.add(new Seed(OFFLINE_ID, "Back yard", 1, OFFLINE_PASSWORD, "JAS0000000000004"));
        SEED = Collections.unmodifiableList(seed);
        reset();
    }

    private SimulatedCameras() {
    }

    /**
     * The seeded devices, in the order the server lists them.
     */
    public static List<Seed> seed() {
        return SEED;
    }

    /**
     * Forgets every device and their changed state, and builds the seed again; the library
     * drops the open links of the old devices (status 8) and its file player stops.
     */
    public static synchronized void reset() {
        CameraFilePlayer.stop();
        for (String id : CAMERAS.keySet()) {
            CameraLibrary.onDeviceWentOffline(id);
        }
        CAMERAS.clear();
        put(new SimulatedCamera(FRONT_DOOR_ID, USER, FRONT_DOOR_PASSWORD, 1, true, "Front door"));
        put(new SimulatedCamera(NVR_ID, USER, NVR_PASSWORD, 4, true, "Warehouse NVR"));
        put(new SimulatedCamera(WRONG_PASSWORD_ID, USER, WRONG_PASSWORD_ACTUAL, 1, true, "Garage"));
        put(new SimulatedCamera(OFFLINE_ID, USER, OFFLINE_PASSWORD, 1, false, "Back yard"));
    }

    private static void put(SimulatedCamera camera) {
        CAMERAS.put(camera.getId(), camera);
    }

    /**
     * @return the device with this ID, or null when there is none
     */
    public static synchronized SimulatedCamera get(String id) {
        return id == null ? null : CAMERAS.get(id);
    }

    /**
     * Makes an online device with this ID exist: creates it with the user "admin", the password
     * and channel count when no device has that ID, and leaves an existing one as it is.
     *
     * @return the device with this ID
     */
    public static synchronized SimulatedCamera ensureDevice(String id, String password,
                                                            int channelCount) {
        SimulatedCamera camera = CAMERAS.get(id);
        if (camera == null) {
            camera = new SimulatedCamera(id, USER, password == null ? "" : password,
                    Math.max(1, channelCount), true, "IPC" + id);
            put(camera);
        }
        return camera;
    }
}
