/*
 * Stand-in for the vendor's API server: its device data (part of the ApiServer stand-in) -
 * the devices of each account, their shares and groups, the private stores, the demo list and
 * the newest firmware per device model.
 */
package com.stub.apiserver;

import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.base.BaseShareController;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stub.camera.SimulatedCamera;
import com.stub.camera.SimulatedCameras;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device side of the API server. Accounts are named as the user state names them; a new
 * account has no devices until a run or test gives it some ({@link #seedAccount},
 * {@link #addDevice}) or the app adds them. Methods are synchronized; handlers run on several
 * threads.
 */
public final class DeviceState {

    /**
     * error numbers of the device calls (shared with the app)
     */
    static final int ERROR_DEVICE_NOT_EXIST = BaseDeviceController.ERROR_DEVICE_NOT_EXIST;
    static final int ERROR_DEVICE_EXISTS = BaseDeviceController.ERROR_DEVICE_EXISTS;
    static final int ERROR_GROUP_NOT_EXIST = BaseDeviceController.ERROR_GROUP_NOT_EXIST;
    static final int ERROR_SHARE_NOT_EXIST = BaseShareController.ERROR_SHARE_NOT_EXIST;

    /**
     * The demo devices every app sees in its demo centre (simulated cameras with this password).
     */
    static final String DEMO_PASSWORD = "demo0000";
    private static final String[][] DEMOS = {
            // id, channel count, description
            {"9000000001", "1", "Shop entrance"},
            {"9000000002", "4", "Parking lot"},
    };
    private static final String DEMO_SECTION = "Demo";

    /**
     * The capabilities a device's record reports, by device ID (13: a 4G card, given with
     * LteCards.addCard); none for the others.
     */
    private final Map<String, List<Integer>> mCapabilities = new HashMap<>();

    /**
     * One device record: a device in an account's own list (or its temporary list).
     */
    static final class Device {
        final long deviceId;
        final String account;
        final String eseeid;
        String user;
        String password;
        String nickname;
        int devicetype;
        int channelCount;
        String serialId;
        final boolean temp;
        /** a OneNet device's id and master key there (its thirdDeviceInfo), else null */
        String oneNetId;
        String oneNetMasterKey;
        /** channel names and remarks given by modifyCamera, by channel */
        final Map<Integer, String> cameraNames = new HashMap<>();
        final Map<Integer, String> cameraRemarks = new HashMap<>();

        Device(long deviceId, String account, String eseeid, boolean temp) {
            this.deviceId = deviceId;
            this.account = account;
            this.eseeid = eseeid;
            this.temp = temp;
        }
    }

    /**
     * An own device of one account shared with another account.
     */
    static final class Share {
        final long shareId;
        final Device device;
        final String receiver;
        final int permission;

        Share(long shareId, Device device, String receiver, int permission) {
            this.shareId = shareId;
            this.device = device;
            this.receiver = receiver;
            this.permission = permission;
        }
    }

    /**
     * A group of an account: channels of its devices shown together.
     */
    static final class Group {
        final long groupId;
        final String account;
        final String name;
        final List<Object[]> channels = new ArrayList<>();

        Group(long groupId, String account, String name) {
            this.groupId = groupId;
            this.account = account;
            this.name = name;
        }
    }

    /**
     * The newest firmware of a model: its version and whether devices must install it.
     */
    private static final class Firmware {
        final String version;
        final boolean force;

        Firmware(String version, boolean force) {
            this.version = version;
            this.force = force;
        }
    }

    private long mNextDeviceId = 1001;
    private long mNextShareId = 501;
    private long mNextGroupId = 301;

    private final List<Device> mDevices = new ArrayList<>();
    private final List<Share> mShares = new ArrayList<>();
    private final List<Group> mGroups = new ArrayList<>();
    private final Map<String, JsonObject> mPrivateStores = new HashMap<>();
    private final Map<String, Firmware> mFirmware = new LinkedHashMap<>();
    private final Map<String, String> mModels = new HashMap<>();

    DeviceState() {
        // the simulated cameras run the newest firmware of their models
        mFirmware.put(SimulatedCameras.IPC_FW_MAGIC, new Firmware(SimulatedCameras.IPC_FW_VERSION, false));
        mFirmware.put(SimulatedCameras.NVR_FW_MAGIC, new Firmware(SimulatedCameras.NVR_FW_VERSION, false));
        ensureDemoCameras();
    }

    // ---------- for runs and tests ----------

    /**
     * Gives an account the shared seed of simulated cameras (SimulatedCameras.seed()), with the
     * passwords, names and serial numbers the server's records hold, in the seed's order.
     */
    synchronized void addCapability(String eseeid, int capability) {
        if (!mCapabilities.containsKey(eseeid)) {
            mCapabilities.put(eseeid, new ArrayList<Integer>());
        }
        mCapabilities.get(eseeid).add(capability);
    }

    public synchronized void seedAccount(String account) {
        for (SimulatedCameras.Seed seed : SimulatedCameras.seed()) {
            if (find(account, seed.id, false) != null) {
                continue;
            }
            Device device = newDevice(account, seed.id, seed.user, seed.serverPassword, seed.name,
                    seed.channelCount, false);
            device.serialId = seed.serialId;
        }
    }

    /**
     * Adds a device to an account's own devices, named "IPC&lt;id&gt;", with the user "admin";
     * a simulated camera with this ID, password and channel count is made unless one exists.
     *
     * @return the server's device id (the app's DeviceInfo.device_id)
     */
    public synchronized long addDevice(String account, String eseeid, String password, int channelCount) {
        SimulatedCameras.ensureDevice(eseeid, password, channelCount);
        Device device = find(account, eseeid, false);
        if (device == null) {
            device = newDevice(account, eseeid, SimulatedCameras.USER, password, "IPC" + eseeid,
                    channelCount, false);
        }
        return device.deviceId;
    }

    /**
     * Adds a OneNet device to an account's own devices, named "OneNet&lt;id&gt;": the app reaches
     * it through the OneNet API (the OneNetServer stand-in) by oneNetId and masterKey.
     *
     * @return the server's device id
     */
    public synchronized long addOneNetDevice(String account, String eseeid, String oneNetId,
                                             String masterKey, int channelCount) {
        Device device = find(account, eseeid, false);
        if (device == null) {
            device = newDevice(account, eseeid, SimulatedCameras.USER, "", "OneNet" + eseeid,
                    channelCount, false);
        }
        device.oneNetId = oneNetId;
        device.oneNetMasterKey = masterKey;
        return device.deviceId;
    }

    /**
     * Shares an own device of owner with receiver, who then lists it as shared.
     *
     * @param permission what the share allows, as the app's bits (1 preview, 2 playback,
     *                   4 download, 8 settings); 0 allows everything
     * @return the share id (the receiver's DeviceInfo.share_id)
     */
    public synchronized long shareDevice(String owner, String eseeid, String receiver, int permission) {
        Device device = find(owner, eseeid, false);
        if (device == null) {
            throw new IllegalArgumentException(owner + " has no device " + eseeid);
        }
        Share share = new Share(mNextShareId++, device, receiver, permission);
        mShares.add(share);
        return share.shareId;
    }

    /**
     * Adds an empty group to an account; {@link #addGroupChannel} fills it.
     *
     * @return the group id
     */
    public synchronized long addGroup(String account, String name) {
        Group group = new Group(mNextGroupId++, account, name);
        mGroups.add(group);
        return group.groupId;
    }

    /**
     * Puts a channel of one of the account's devices into a group.
     */
    public synchronized void addGroupChannel(long groupId, String eseeid, int channel) {
        Group group = group(groupId);
        if (group == null) {
            throw new IllegalArgumentException("no group " + groupId);
        }
        group.channels.add(new Object[]{eseeid, channel});
    }

    /**
     * Makes version the newest firmware of the model with this magic; force makes devices install
     * it (the device list then prompts to upgrade).
     */
    public synchronized void setFirmware(String magic, String version, boolean force) {
        mFirmware.put(magic, new Firmware(version, force));
    }

    // ---------- for the handlers ----------

    /**
     * The own (or temporary) devices of an account, newest first, then (withShared) the devices
     * shared with it, as the app's DeviceInfo.
     *
     * @param eseeid null or "" for every device
     */
    synchronized JsonArray deviceList(String account, String eseeid, boolean temp, boolean withShared,
                                      boolean detail) {
        boolean all = eseeid == null || eseeid.isEmpty();
        JsonArray list = new JsonArray();
        List<Device> own = new ArrayList<>();
        for (Device device : mDevices) {
            if (device.account.equals(account) && device.temp == temp && (all || device.eseeid.equals(eseeid))) {
                own.add(device);
            }
        }
        Collections.reverse(own);
        for (Device device : own) {
            list.add(deviceInfo(device, null, detail));
        }
        if (withShared && !temp) {
            for (Share share : mShares) {
                if (share.receiver.equals(account) && (all || share.device.eseeid.equals(eseeid))) {
                    list.add(deviceInfo(share.device, share, detail));
                }
            }
        }
        return list;
    }

    synchronized ApiState.Result<Long> addDevice(String account, String eseeid, String user,
                                                 String password, String nickname, int devicetype,
                                                 int channelCount) {
        if (find(account, eseeid, false) != null) {
            return ApiState.Result.refused(ERROR_DEVICE_EXISTS, "device " + eseeid + " is already added");
        }
        Device device = newDevice(account, eseeid, user, password, nickname, channelCount, false);
        device.devicetype = devicetype;
        return ApiState.Result.ok(device.deviceId);
    }

    /**
     * Changes an own or temporary device; a null value is left as it is.
     */
    synchronized ApiState.Result<Long> modifyDevice(String account, long deviceId, boolean temp,
                                                    String user, String password, String nickname,
                                                    Integer devicetype, Integer channelCount) {
        Device device = device(account, deviceId, temp);
        if (device == null) {
            return ApiState.Result.refused(ERROR_DEVICE_NOT_EXIST, "no device " + deviceId);
        }
        if (user != null) {
            device.user = user;
        }
        if (password != null) {
            device.password = password;
        }
        if (nickname != null) {
            device.nickname = nickname;
        }
        if (devicetype != null) {
            device.devicetype = devicetype;
        }
        if (channelCount != null && channelCount > 0) {
            device.channelCount = channelCount;
        }
        return ApiState.Result.ok(deviceId);
    }

    /**
     * Names a channel of an own device (its camera id is the device id times 100 plus the
     * channel); a null value is left as it is.
     */
    synchronized ApiState.Result<Long> modifyCamera(String account, long cameraId, String name, String remark) {
        Device device = device(account, cameraId / 100, false);
        int channel = (int) (cameraId % 100);
        if (device == null || channel >= device.channelCount) {
            return ApiState.Result.refused(ERROR_DEVICE_NOT_EXIST, "no camera " + cameraId);
        }
        if (name != null) {
            device.cameraNames.put(channel, name);
        }
        if (remark != null) {
            device.cameraRemarks.put(channel, remark);
        }
        return ApiState.Result.ok(cameraId);
    }

    /**
     * Removes an own or temporary device, with its shares and its channels in groups.
     */
    synchronized ApiState.Result<Long> deleteDevice(String account, long deviceId, boolean temp) {
        Device device = device(account, deviceId, temp);
        if (device == null) {
            return ApiState.Result.refused(ERROR_DEVICE_NOT_EXIST, "no device " + deviceId);
        }
        mDevices.remove(device);
        Iterator<Share> shares = mShares.iterator();
        while (shares.hasNext()) {
            if (shares.next().device == device) {
                shares.remove();
            }
        }
        for (Group group : mGroups) {
            if (group.account.equals(account)) {
                Iterator<Object[]> channels = group.channels.iterator();
                while (channels.hasNext()) {
                    if (device.eseeid.equals(channels.next()[0])) {
                        channels.remove();
                    }
                }
            }
        }
        return ApiState.Result.ok(deviceId);
    }

    /**
     * Ends a share: the owner takes it back (type 1) or the receiver gives it up (type 2).
     */
    synchronized ApiState.Result<Long> deleteShare(String account, long shareId, int type) {
        Iterator<Share> shares = mShares.iterator();
        while (shares.hasNext()) {
            Share share = shares.next();
            if (share.shareId != shareId) {
                continue;
            }
            boolean allowed = type == BaseShareController.DELETE_BY_OWNER ? share.device.account.equals(account)
                    : type == BaseShareController.DELETE_BY_RECEIVER && share.receiver.equals(account);
            if (allowed) {
                shares.remove();
                return ApiState.Result.ok(shareId);
            }
        }
        return ApiState.Result.refused(ERROR_SHARE_NOT_EXIST, "no share " + shareId);
    }

    /**
     * The shares of an account's own devices: share_id, eseeid, nickname, receiver, permission.
     */
    synchronized List<Share> sharesOf(String owner) {
        List<Share> list = new ArrayList<>();
        for (Share share : mShares) {
            if (share.device.account.equals(owner)) {
                list.add(share);
            }
        }
        return list;
    }

    /**
     * The groups of an account as the app's DeviceGroupInfo; a channel of a device the account
     * no longer has is left out.
     */
    synchronized JsonArray groupList(String account, boolean detail) {
        JsonArray list = new JsonArray();
        for (Group group : mGroups) {
            if (!group.account.equals(account)) {
                continue;
            }
            JsonArray cameras = new JsonArray();
            for (Object[] channel : group.channels) {
                Device device = find(account, (String) channel[0], false);
                if (device != null) {
                    cameras.add(cameraInfo(device, (Integer) channel[1]));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("group_id", group.groupId);
            info.addProperty("name", group.name);
            info.addProperty("camera_count", cameras.size());
            if (detail) {
                info.add("cameralist", cameras);
            }
            list.add(info);
        }
        return list;
    }

    synchronized ApiState.Result<Long> deleteGroup(String account, long groupId) {
        Group group = group(groupId);
        if (group == null || !group.account.equals(account)) {
            return ApiState.Result.refused(ERROR_GROUP_NOT_EXIST, "no group " + groupId);
        }
        mGroups.remove(group);
        return ApiState.Result.ok(groupId);
    }

    /**
     * saveGroup: a new group of the account named name (groupId null), or the account's group
     * given new channels; each camera id (device_id * 100 + channel, as the device list gives
     * it) names a channel of one of the account's own devices.
     *
     * @return the group id
     */
    synchronized ApiState.Result<Long> saveGroup(String account, Long groupId, String name, List<Long> cameraIds) {
        Group group = groupId == null ? null : group(groupId);
        if (groupId != null && (group == null || !group.account.equals(account))) {
            return ApiState.Result.refused(ERROR_GROUP_NOT_EXIST, "no group " + groupId);
        }
        List<Object[]> channels = new ArrayList<>();
        for (Long cameraId : cameraIds) {
            Device device = device(account, cameraId / 100, false);
            int channel = (int) (cameraId % 100);
            if (device == null || channel >= device.channelCount) {
                return ApiState.Result.refused(ERROR_DEVICE_NOT_EXIST, "no camera " + cameraId);
            }
            channels.add(new Object[]{device.eseeid, channel});
        }
        if (group == null) {
            group = new Group(mNextGroupId++, account, name);
            mGroups.add(group);
        }
        group.channels.clear();
        group.channels.addAll(channels);
        return ApiState.Result.ok(group.groupId);
    }

    /**
     * The account's private store; an account that never wrote one has an empty store.
     */
    synchronized JsonObject privateStore(String account) {
        JsonObject store = mPrivateStores.get(account);
        if (store == null) {
            store = new JsonObject();
            store.addProperty("orderByDeviceID", true);
            store.add("ipList", new JsonArray());
            store.add("order", new JsonArray());
            store.add("convenient", new JsonArray());
        }
        return store.deepCopy();
    }

    synchronized void setPrivateStore(String account, JsonObject store) {
        mPrivateStores.put(account, store.deepCopy());
    }

    /**
     * The demo centre: one section with a channel entry for every channel of each demo device.
     */
    synchronized JsonArray demoList() {
        ensureDemoCameras();
        JsonArray data = new JsonArray();
        JsonArray demos = new JsonArray();
        for (String[] demo : DEMOS) {
            int channels = Integer.parseInt(demo[1]);
            String verify = verify(SimulatedCameras.USER, DEMO_PASSWORD);
            for (int channel = 0; channel < channels; channel++) {
                JsonObject item = new JsonObject();
                item.addProperty("shareid", demo[0] + "-" + channel);
                item.addProperty("desc", channels == 1 ? demo[2] : demo[2] + " " + (channel + 1));
                item.addProperty("ddns_mode", 0);
                item.addProperty("eseeid", demo[0]);
                item.addProperty("channelid", channel);
                item.addProperty("verify", verify);
                item.addProperty("devicetype", 0);
                item.addProperty("demo_mode", 0);
                item.addProperty("playcount", 0);
                item.addProperty("praisecount", 0);
                item.addProperty("status", 1);
                demos.add(item);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("section_name", DEMO_SECTION);
        section.add("section_data", demos);
        data.add(section);
        return data;
    }

    /**
     * For each device asked about: 1 in newFirmware when its model has a newer version, and 1 in
     * forceUpdate when that version must be installed.
     */
    synchronized JsonArray checkFirmware(JsonArray devices) {
        JsonArray answers = new JsonArray();
        for (JsonElement element : devices) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject device = element.getAsJsonObject();
            String magic = text(device, "firmwareMagic");
            String version = text(device, "swVersion");
            Firmware newest = magic == null ? null : mFirmware.get(magic);
            boolean newer = newest != null && version != null && compareVersions(newest.version, version) > 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("deviceSN", text(device, "deviceSn"));
            answer.addProperty("newFirmware", newer ? 1 : 0);
            answer.addProperty("forceUpdate", newer && newest.force ? 1 : 0);
            answers.add(answer);
        }
        return answers;
    }

    /**
     * The firmware version (as the app keeps it: two hex digits per part, "2.1.5" is "020105")
     * and channel count of each asked device that exists.
     */
    synchronized JsonArray deviceVersions(JsonArray eseeids) {
        JsonArray list = new JsonArray();
        for (JsonElement element : eseeids) {
            String id = element.isJsonPrimitive() ? element.getAsString() : null;
            SimulatedCamera camera = SimulatedCameras.get(id);
            if (camera == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("eseeid", id);
            item.addProperty("fwversion", hexVersion(camera.getFwVersion()));
            item.addProperty("ch_count", camera.getChannelCount());
            list.add(item);
        }
        return list;
    }

    synchronized void setModel(String eseeid, String model) {
        mModels.put(eseeid, model);
    }

    // ---------- inside ----------

    private Device newDevice(String account, String eseeid, String user, String password,
                             String nickname, int channelCount, boolean temp) {
        Device device = new Device(mNextDeviceId++, account, eseeid, temp);
        device.user = user;
        device.password = password;
        device.nickname = nickname;
        device.channelCount = channelCount;
        mDevices.add(device);
        return device;
    }

    /**
     * The name of an account's own device, or null when the account has no such device.
     */
    synchronized String deviceName(String account, String eseeid) {
        Device device = find(account, eseeid, false);
        return device == null ? null : device.nickname;
    }

    private Device find(String account, String eseeid, boolean temp) {
        for (Device device : mDevices) {
            if (device.account.equals(account) && device.eseeid.equals(eseeid) && device.temp == temp) {
                return device;
            }
        }
        return null;
    }

    private Device device(String account, long deviceId, boolean temp) {
        for (Device device : mDevices) {
            if (device.deviceId == deviceId && device.account.equals(account) && device.temp == temp) {
                return device;
            }
        }
        return null;
    }

    private Group group(long groupId) {
        for (Group group : mGroups) {
            if (group.groupId == groupId) {
                return group;
            }
        }
        return null;
    }

    private JsonObject deviceInfo(Device device, Share share, boolean detail) {
        JsonObject info = new JsonObject();
        info.addProperty("device_id", device.deviceId);
        info.addProperty("eseeid", device.eseeid);
        info.addProperty("nickname", device.nickname);
        info.addProperty("device_user", device.user);
        info.addProperty("device_password", device.password);
        info.addProperty("verify", verify(device.user, device.password));
        info.addProperty("channel_count", device.channelCount);
        info.addProperty("devicetype", device.devicetype);
        if (device.serialId != null) {
            info.addProperty("serial_id", device.serialId);
        }
        info.addProperty("share_id", share == null ? "0" : String.valueOf(share.shareId));
        info.addProperty("share_status", share == null ? 0 : share.permission);
        // cloud services show on the cameras (cameraInfo); 4G cards come from LteCards
        JsonArray capabilities = new JsonArray();
        if (mCapabilities.containsKey(device.eseeid)) {
            for (Integer capability : mCapabilities.get(device.eseeid)) {
                capabilities.add(capability);
            }
        }
        for (int channel = 0; mCloud != null && channel < device.channelCount; channel++) {
            if (mCloud.boundService(device.eseeid, channel) != null) {
                // a device that holds a cloud service reports cloud storage (capability 5)
                capabilities.add(5);
                break;
            }
        }
        info.add("capabilities", capabilities);
        if (device.oneNetId != null) {
            JsonObject param = new JsonObject();
            param.addProperty("masterKey", device.oneNetMasterKey);
            JsonObject third = new JsonObject();
            third.addProperty("thirdChannel", "3");
            third.addProperty("thirdDeviceId", device.oneNetId);
            third.add("thirdParam", param);
            info.add("thirdDeviceInfo", third);
        }
        if (detail) {
            JsonArray cameras = new JsonArray();
            for (int channel = 0; channel < device.channelCount; channel++) {
                cameras.add(cameraInfo(device, channel));
            }
            info.add("cameralist", cameras);
        }
        return info;
    }

    /** The cloud services that the device list shows on the cameras bound to them. */
    private CloudStore mCloud;

    void setCloud(CloudStore cloud) {
        mCloud = cloud;
    }

    private JsonObject cameraInfo(Device device, int channel) {
        JsonObject camera = new JsonObject();
        camera.addProperty("camera_id", device.deviceId * 100 + channel);
        camera.addProperty("eseeid", device.eseeid);
        camera.addProperty("channel", channel);
        camera.addProperty("name", device.cameraNames.containsKey(channel) ? device.cameraNames.get(channel) : "CH" + (channel + 1));
        if (device.cameraRemarks.containsKey(channel)) {
            camera.addProperty("remark", device.cameraRemarks.get(channel));
        }
        camera.addProperty("verify", verify(device.user, device.password));
        JsonObject service = mCloud == null ? null : mCloud.boundService(device.eseeid, channel);
        camera.addProperty("cloud_id", service == null ? 0 : service.get("cloud_id").getAsInt());
        camera.addProperty("cloud_status", service == null ? 0
                : service.getAsJsonObject("bind_status").get("cloud_status").getAsInt());
        camera.addProperty("endtime", service == null ? 0 : service.get("cloud_endtime").getAsLong());
        return camera;
    }

    private static void ensureDemoCameras() {
        for (String[] demo : DEMOS) {
            SimulatedCameras.ensureDevice(demo[0], DEMO_PASSWORD, Integer.parseInt(demo[1]));
        }
    }

    /**
     * A verify code as the devices check it: "&lt;time&gt;:&lt;user&gt;:&lt;SHA-256 hex of
     * time:user:password&gt;".
     */
    static String verify(String user, String password) {
        long time = System.currentTimeMillis();
        String name = user == null ? "" : user;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (time + ":" + name + ":" + (password == null ? "" : password))
                            .getBytes(StandardCharsets.UTF_8));
            StringBuilder verify = new StringBuilder(time + ":" + name + ":");
            for (byte b : digest) {
                verify.append(String.format("%02x", b & 0xff));
            }
            return verify.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("3.0.10" is newer than "3.0.9").
     */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length ? number(left[i]) : 0;
            long r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hexVersion(String version) {
        StringBuilder hex = new StringBuilder();
        for (String part : version.split("\\.")) {
            hex.append(String.format("%02x", number(part)));
        }
        return hex.toString();
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    static JsonObject parseObject(String json) {
        JsonElement element = new JsonParser().parse(json);
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }
}
