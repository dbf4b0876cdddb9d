/*
 * Stand-in for the native connector library behind com.app.jagles (the camera link library the
 * app loads as a shared object; not available here). It reaches the simulated devices of
 * SimulatedCameras instead of real ones: connect answers with link status codes on the library's
 * own thread through the link callback (1 connecting, then 6 connected, 2 device offline or
 * unknown, 10 wrong user or password, 11 no such channel; 8 when an open link is closed or
 * drops), option data goes to and from the device's settings as JSON, and the P2P server's
 * online query answers from the device's online flag. It also keeps the log directory and the
 * callback that closed log files go to.
 */
package com.stub.camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The connector library: set up once, then used through the connector. Every answer arrives on
 * the library's thread, as the native library's callbacks do.
 */
public final class CameraLibrary {

    /** Link status: a connection attempt started. */
    public static final int LINK_CONNECTING = 1;
    /** Link status: the device could not be reached (offline or unknown). */
    public static final int LINK_FAILED = 2;
    /** Link status: connected and logged in. */
    public static final int LINK_CONNECTED = 6;
    /** Link status: the link was closed or dropped. */
    public static final int LINK_DISCONNECTED = 8;
    /** Link status: the device refused the user name or password. */
    public static final int LINK_AUTH_FAILED = 10;
    /** Link status: the device has no such channel. */
    public static final int LINK_NO_CHANNEL = 11;

    /** Option answer: done. */
    public static final int OPTION_OK = 0;
    /** Option answer: the channel has no open link. */
    public static final int OPTION_NOT_CONNECTED = -1;
    /** Option answer: the device refused the login sent with the command. */
    public static final int OPTION_AUTH_FAILED = -2;
    /** Option answer: the command was not understood. */
    public static final int OPTION_BAD_REQUEST = -3;

    /**
     * Hears the library close a log file.
     */
    public interface LogCallback {
        /**
         * @param filePath the closed log file
         * @param type     the kind of log
         */
        void onLogFile(String filePath, int type);
    }

    /**
     * Hears the link status of every channel the library connects.
     */
    public interface LinkCallback {
        void onLinkStatus(String id, int status, int channel);
    }

    /**
     * Hears the answer to one option command.
     */
    public interface OptionCallback {
        /**
         * @param errno one of the OPTION_ codes
         * @param reply the answer as JSON text; "{}" when the command failed
         */
        void onOptionReply(String id, int channel, int errno, String reply);
    }

    /**
     * Hears the P2P server's answer on whether a device is online.
     */
    public interface OnlineCallback {
        /**
         * @param status 1 online, 0 offline, -1 the server does not know the ID
         */
        void onOnlineStatus(String id, int status);
    }

    private static File sLogDir;
    private static LogCallback sLogCallback;
    private static LinkCallback sLinkCallback;
    /**
     * Open links: device ID, then channel, to the status last reported.
     */
    private static final Map<String, Map<Integer, Integer>> sLinks = new HashMap<>();

    private static final ExecutorService sThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "camera-library");
        thread.setDaemon(true);
        return thread;
    });

    private CameraLibrary() {
    }

    /**
     * Sets the library up; its logs go to logDir. Calling it again only changes the directory.
     */
    public static synchronized void initialize(String logDir) {
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create the log directory " + logDir);
        }
        sLogDir = dir;
    }

    /**
     * Sets the callback that hears closed log files; null removes it.
     */
    public static synchronized void setLogCallback(LogCallback callback) {
        sLogCallback = callback;
    }

    /**
     * Sets the callback that hears link status; null removes it.
     */
    public static synchronized void setLinkCallback(LinkCallback callback) {
        sLinkCallback = callback;
    }

    /**
     * Starts connecting one channel of a device with a login ("user:password" or a verify code).
     * The status arrives on the link callback: 1, then 6, 2, 10 or 11.
     *
     * @return 0 when the attempt started, -1 without an ID
     */
    public static int connect(final String id, final String verify, final int channel) {
        if (id == null || id.isEmpty()) {
            return -1;
        }
        sThread.execute(() -> {
            report(id, LINK_CONNECTING, channel);
            SimulatedCamera camera = SimulatedCameras.get(id);
            int status;
            if (camera == null || !camera.isOnline()) {
                status = LINK_FAILED;
            } else if (channel < 0 || channel >= camera.getChannelCount()) {
                status = LINK_NO_CHANNEL;
            } else if (!camera.checkLogin(verify)) {
                status = LINK_AUTH_FAILED;
            } else {
                status = LINK_CONNECTED;
            }
            synchronized (CameraLibrary.class) {
                if (status == LINK_CONNECTED) {
                    Map<Integer, Integer> channels = sLinks.get(id);
                    if (channels == null) {
                        channels = new HashMap<>();
                        sLinks.put(id, channels);
                    }
                    channels.put(channel, status);
                } else {
                    closeLink(id, channel);
                }
            }
            report(id, status, channel);
        });
        return 0;
    }

    /**
     * Closes one channel's link; status 8 arrives on the link callback.
     *
     * @return 0
     */
    public static int disconnect(final String id, final int channel) {
        sThread.execute(() -> {
            synchronized (CameraLibrary.class) {
                closeLink(id, channel);
            }
            report(id, LINK_DISCONNECTED, channel);
        });
        return 0;
    }

    /**
     * Whether the channel has an open, logged-in link.
     */
    static synchronized boolean isLinked(String id, int channel) {
        Map<Integer, Integer> channels = sLinks.get(id);
        return channels != null && channels.containsKey(channel);
    }

    /**
     * Sends an option command over a channel's open link: {"Get": [group, ...]} reads groups,
     * {"Set": {group: {...}}} changes them; "Verify" (optional) logs in again with the command.
     * The answer holds the groups read or changed, as the device now has them.
     *
     * @return 0 when the command was sent
     */
    public static int sendOptionData(final String id, final int channel, final String request,
                                     final OptionCallback callback) {
        sThread.execute(() -> {
            int errno;
            String reply = "{}";
            SimulatedCamera camera = SimulatedCameras.get(id);
            if (camera == null || !camera.isOnline() || !isLinked(id, channel)) {
                errno = OPTION_NOT_CONNECTED;
            } else {
                try {
                    JSONObject command = new JSONObject(request);
                    String verify = command.optString("Verify", null);
                    if (verify != null && !camera.checkLogin(verify)) {
                        errno = OPTION_AUTH_FAILED;
                    } else {
                        reply = SimulatedOptions.handle(camera, command).toString();
                        errno = OPTION_OK;
                    }
                } catch (JSONException e) {
                    errno = OPTION_BAD_REQUEST;
                }
            }
            if (callback != null) {
                callback.onOptionReply(id, channel, errno, reply);
            }
        });
        return 0;
    }

    /**
     * Asks the P2P server whether a device is online; the answer arrives on the callback.
     */
    public static int queryOnline(final String id, final OnlineCallback callback) {
        sThread.execute(() -> {
            SimulatedCamera camera = SimulatedCameras.get(id);
            int status = camera == null ? -1 : camera.isOnline() ? 1 : 0;
            if (callback != null) {
                callback.onOnlineStatus(id, status);
            }
        });
        return 0;
    }

    /**
     * Resets the library's media transfers after the phone's network changed. The stand-in
     * carries no media, so there is none to reset; open links are kept.
     */
    public static void resetTransfer() {
    }

    /**
     * A device went off the network: each of its open links drops with status 8.
     */
    static void onDeviceWentOffline(final String id) {
        sThread.execute(() -> {
            Map<Integer, Integer> dropped;
            synchronized (CameraLibrary.class) {
                dropped = sLinks.remove(id);
            }
            if (dropped != null) {
                for (Integer channel : dropped.keySet()) {
                    report(id, LINK_DISCONNECTED, channel);
                }
            }
        });
    }

    private static void closeLink(String id, int channel) {
        Map<Integer, Integer> channels = sLinks.get(id);
        if (channels != null) {
            channels.remove(channel);
            if (channels.isEmpty()) {
                sLinks.remove(id);
            }
        }
    }

    private static void report(String id, int status, int channel) {
        LinkCallback callback;
        synchronized (CameraLibrary.class) {
            callback = sLinkCallback;
        }
        if (callback != null) {
            callback.onLinkStatus(id, status, channel);
        }
    }

    /**
     * The option groups a simulated device answers and the changes it takes.
     */
    private static final class SimulatedOptions {

        static JSONObject handle(SimulatedCamera camera, JSONObject command) throws JSONException {
            JSONObject answer = new JSONObject();
            JSONArray get = command.optJSONArray("Get");
            if (get != null) {
                for (int i = 0; i < get.length(); i++) {
                    String group = get.getString(i);
                    JSONObject value = read(camera, group);
                    if (value != null) {
                        answer.put(group, value);
                    }
                }
            }
            JSONObject set = command.optJSONObject("Set");
            if (set != null) {
                Iterator<String> groups = set.keys();
                while (groups.hasNext()) {
                    String group = groups.next();
                    write(camera, group, set.getJSONObject(group));
                    JSONObject value = read(camera, group);
                    if (value != null) {
                        answer.put(group, value);
                    }
                }
            }
            if (get == null && set == null) {
                throw new JSONException("neither Get nor Set");
            }
            return answer;
        }

        private static JSONObject read(SimulatedCamera camera, String group) throws JSONException {
            int count = camera.getChannelCount();
            switch (group) {
                case "DeviceInfo":
                    return new JSONObject()
                            .put("ID", camera.getDeviceSerial())
                            .put("DeviceName", camera.getName())
                            .put("Model", camera.getModel())
                            .put("FWVersion", camera.getFwVersion())
                            .put("FWMagic", camera.getFwMagic())
                            .put("ODMNum", camera.getOdmNum())
                            .put("ChannelCount", count);
                case "ModeSetting": {
                    JSONObject mode = SimulatedOptionGroups.withKept(camera, group, new JSONObject()
                            .put("TimeZone", camera.getTimezone()));
                    if (!mode.has("DaylightSavingTime")) {
                        mode.put("DaylightSavingTime", new JSONObject().put("Enabled", false));
                    }
                    return mode;
                }
                case "AlarmSetting":
                    return SimulatedOptionGroups.withKept(camera, group,
                            new JSONObject().put("MotionEnabled", camera.isMotionEnabled()));
                case "OSSCloudSetting": {
                    JSONArray channels = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        channels.put(new JSONObject().put("Channel", i).put("CloudType", 0)
                                .put("Enabled", camera.isCloudUploadEnabled(i)));
                    }
                    return new JSONObject().put("Channels", channels);
                }
                case "ChannelStatus": {
                    JSONArray channels = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        channels.put(new JSONObject().put("Channel", i).put("Status", 1)
                                .put("PIRStatus", camera.isPirEnabled(i) ? 1 : 0));
                    }
                    return new JSONObject().put("Channels", channels);
                }
                case "ChannelInfo": {
                    JSONArray channels = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        channels.put(new JSONObject().put("Channel", i).put("DevType", "IPC")
                                .put("Model", count > 1 ? "IPC-1080P" : camera.getModel())
                                .put("FWVersion", camera.getFwVersion())
                                .put("FWMagic", camera.getFwMagic())
                                .put("ODMNum", camera.getOdmNum()));
                    }
                    return new JSONObject().put("Channels", channels);
                }
                case "Feature":
                    return new JSONObject().put("Live", true).put("Playback", true);
                case "CapabilitySet":
                    return new JSONObject().put("PTZ", true).put("Talk", true)
                            .put("Cloud", true).put("Reboot", true).put("SetWifi", true);
                case "UserManager":
                    return new JSONObject().put("User", camera.getUser());
                case "Upgrade":
                    return new JSONObject().put("Count", camera.getUpgradeCount());
                default:
                    // the kept groups (LTE once the device has a 4G card); null for one it does not have
                    return SimulatedOptionGroups.read(camera, group);
            }
        }

        private static void write(SimulatedCamera camera, String group, JSONObject value)
                throws JSONException {
            switch (group) {
                case "DeviceInfo":
                    if (value.has("DeviceName")) {
                        camera.setName(value.getString("DeviceName"));
                    }
                    break;
                case "ModeSetting":
                    if (value.has("TimeZone")) {
                        camera.setTimezone(value.getInt("TimeZone"));
                    }
                    SimulatedOptionGroups.write(camera, group, value);
                    break;
                case "AlarmSetting":
                    if (value.has("MotionEnabled")) {
                        camera.setMotionEnabled(value.getBoolean("MotionEnabled"));
                    }
                    SimulatedOptionGroups.write(camera, group, value);
                    break;
                case "OSSCloudSetting": {
                    JSONArray channels = value.getJSONArray("Channels");
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject channel = channels.getJSONObject(i);
                        int index = channel.getInt("Channel");
                        if (index >= 0 && index < camera.getChannelCount()) {
                            camera.setCloudUpload(index, channel.getBoolean("Enabled"));
                        }
                    }
                    break;
                }
                case "ChannelStatus": {
                    JSONArray channels = value.getJSONArray("Channels");
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject channel = channels.getJSONObject(i);
                        int index = channel.getInt("Channel");
                        if (index >= 0 && index < camera.getChannelCount()
                                && channel.has("PIRStatus")) {
                            camera.setPir(index, channel.getInt("PIRStatus") == 1);
                        }
                    }
                    break;
                }
                case "UserManager":
                    if (!camera.getUser().equals(value.getString("User"))) {
                        throw new JSONException("unknown user");
                    }
                    camera.setPassword(value.getString("Password"));
                    break;
                case "Upgrade":
                    if (value.optBoolean("Firmware")) {
                        camera.upgradeFirmware();
                    }
                    break;
                default:
                    SimulatedOptionGroups.write(camera, group, value);
            }
        }
    }
}
