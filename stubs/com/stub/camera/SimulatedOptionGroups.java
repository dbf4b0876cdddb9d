/*
 * Part of the CameraLibrary stand-in (the native connector library and the cameras behind it):
 * the option groups of a simulated device that it keeps as they are set, beyond those that
 * SimulatedCamera holds as fields.
 */
package com.stub.camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each device's kept groups start from the defaults below; a set merges its values into the
 * group, so a later get answers them; a TF card "Operation" (format, repair) acts on the card. A group the device does not have is refused.
 */
final class SimulatedOptionGroups {

    private static final Map<SimulatedCamera, JSONObject> GROUPS = new WeakHashMap<>();

    private SimulatedOptionGroups() {
    }

    private static JSONObject defaults() throws JSONException {
        return new JSONObject()
                .put("PromptSounds", new JSONObject().put("Enabled", true).put("AudioEnabled", true)
                        .put("InputVolume", 60).put("OutputVolume", 80).put("Language", "EN")
                        .put("Languages", new JSONArray().put("EN").put("CN")))
                .put("Image", new JSONObject().put("IRCutMode", "smart")
                        .put("IRCutModes", new JSONArray().put("ir").put("light").put("smart"))
                        .put("Flip", false).put("Mirror", false).put("Definition", "auto")
                        .put("PowerLineFrequency", 50))
                .put("ChannelManager", new JSONObject().put("Channel", 0).put("ChannelSetting", true))
                .put("RecordManager", new JSONObject().put("TimeRecordEnabled", false)
                        .put("TimeRecordSchedule", "[]").put("RecordMode", "motion"))
                .put("CoverSetting", new JSONObject().put("VideoCoverAreas", "[]"))
                .put("AlarmSetting", new JSONObject().put("MotionPushEnabled", true)
                        .put("PIRPushTime", 10).put("PIRDelayTime", 30)
                        .put("PIRSchedule", new JSONArray().put(0xFFFFFF).put(0xFFFFFF).put(0xFFFFFF)
                                .put(0xFFFFFF).put(0xFFFFFF).put(0xFFFFFF).put(0xFFFFFF))
                        .put("MotionLevel", "normal").put("MotionRecordEnabled", true)
                        .put("HumanDetectionEnabled", false).put("HumanDetectionLevel", "normal")
                        .put("DrawHumanRegionEnabled", false).put("FaceDetectionEnabled", false)
                        .put("DrawFaceRegionEnabled", false).put("LightAlarmEnabled", false)
                        .put("LightAlarmDuration", 10)
                        .put("MotionRingEnabled", false).put("MotionRingCustom", false)
                        .put("PushSchedule", new JSONArray().put(0xFFFFFF).put(0xFFFFFF).put(0xFFFFFF)
                                .put(0xFFFFFF).put(0xFFFFFF).put(0xFFFFFF).put(0xFFFFFF)))
                .put("SystemOperation", new JSONObject().put("OSDFormat", "YYYYMMDD"))
                .put("WifiManager", new JSONObject().put("SSID", "Home-2G")
                        .put("APList", new JSONArray().put("Home-2G").put("Home-5G").put("Office")))
                .put("ModeSetting", new JSONObject().put("DaylightSavingTime",
                        new JSONObject().put("Enabled", false).put("Country", "default")))
                .put("AccessPoint", new JSONObject().put("Password", ""))
                .put("TFcardManager", new JSONObject().put("Status", "ok")
                        .put("TotalSpace", "30436").put("LeaveSpace", "12174"));
    }

    private static synchronized JSONObject groups(SimulatedCamera camera) throws JSONException {
        JSONObject groups = GROUPS.get(camera);
        if (groups == null) {
            groups = defaults();
            GROUPS.put(camera, groups);
        }
        return groups;
    }

    /**
     * @return a copy of the group, or null when the device does not have it
     */
    static synchronized JSONObject read(SimulatedCamera camera, String group) throws JSONException {
        if ("SystemOperation".equals(group)) {
            return withKept(camera, group, systemOperation(camera));
        }
        JSONObject value = groups(camera).optJSONObject(group);
        if (value == null) {
            return null;
        }
        JSONObject copy = new JSONObject(value.toString());
        // the network's password is kept, not told
        copy.remove("Password");
        return copy;
    }

    /**
     * Upgrades the device has run, as last seen, and how often the upgrade state was read since.
     */
    private static final Map<SimulatedCamera, int[]> UPGRADE_READS = new WeakHashMap<>();

    /**
     * After a firmware upgrade the state reads "upgrading_device" at half way, then "completed",
     * then nothing (no upgrade runs).
     */
    private static JSONObject systemOperation(SimulatedCamera camera) throws JSONException {
        int[] seen = UPGRADE_READS.get(camera);
        if (seen == null) {
            seen = new int[] {0, 2};
            UPGRADE_READS.put(camera, seen);
        }
        if (camera.getUpgradeCount() != seen[0]) {
            seen[0] = camera.getUpgradeCount();
            seen[1] = 0;
        }
        JSONObject answer = new JSONObject();
        if (seen[1] == 0) {
            answer.put("Upgrade", new JSONObject().put("Status", "upgrading_device").put("Index", 65536).put("Progress", 50));
        } else if (seen[1] == 1) {
            answer.put("Upgrade", new JSONObject().put("Status", "completed").put("Index", 65536).put("Progress", 100));
        }
        seen[1] = Math.min(seen[1] + 1, 2);
        return answer;
    }

    /**
     * For a group that SimulatedCamera keeps in part (alarm, mode): adds the kept values that the
     * answer does not have yet.
     */
    static synchronized JSONObject withKept(SimulatedCamera camera, String group, JSONObject answer) throws JSONException {
        JSONObject kept = groups(camera).getJSONObject(group);
        Iterator<String> keys = kept.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!answer.has(key)) {
                answer.put(key, kept.get(key));
            }
        }
        return answer;
    }

    /**
     * A kept value as it was last set, also one that a get does not tell (a password).
     */
    static synchronized String kept(SimulatedCamera camera, String group, String key) throws JSONException {
        return groups(camera).getJSONObject(group).getString(key);
    }

    /**
     * Gives the device a group it did not have (as it is).
     */
    static synchronized void add(SimulatedCamera camera, String group, JSONObject value) throws JSONException {
        groups(camera).put(group, value);
    }

    static synchronized void write(SimulatedCamera camera, String group, JSONObject value) throws JSONException {
        JSONObject kept = groups(camera).optJSONObject(group);
        if (kept == null) {
            throw new JSONException("unknown group " + group);
        }
        if ("SystemOperation".equals(group)) {
            // the clock is set and a reboot is over at once; the date format is kept
            if (value.has("OSDFormat")) {
                kept.put("OSDFormat", value.get("OSDFormat"));
            }
            return;
        }
        if (value.has("Operation")) {
            // format and repair leave a sound card; a format also empties it
            if ("format".equals(value.getString("Operation"))) {
                kept.put("LeaveSpace", kept.getString("TotalSpace"));
            }
            kept.put("Status", "ok");
            return;
        }
        Iterator<String> keys = value.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            kept.put(key, value.get(key));
        }
    }
}
