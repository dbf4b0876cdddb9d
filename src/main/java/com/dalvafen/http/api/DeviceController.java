/*
 * Each device call takes one of two routes. It is posted to the server through JAHttpManager, or,
 * when OpenAPIManager reports the local mode at call time, it becomes a LocalAnswer run on one
 * background thread against DeviceDBDataServer. A local answer is JSON text turned into the
 * caller's class by JAHttpManager.parse, so listeners read the same codes: 1, -2 with error
 * fields, or -1 with an IOException. List calls go through postWithCopy, which stores each
 * accepted answer per path and access token and replays it on request or after a failed post.
 * Global device info is always read and written on that local thread.
 */
package com.dalvafen.http.api;

import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Device calls: sent to the API server, except in the local (experience) mode, where the account
 * calls (devices, groups, private store) are answered from the phone's device database. What the
 * phone keeps about devices is always answered there. Answers from the phone come on a
 * background thread, as server answers do, and are read exactly like them.
 */
public class DeviceController extends BaseDeviceController {

    /**
     * Used only to turn the database's global device info into JSON text for
     * readAllGlobalDeviceInfo.
     */
    private final Gson mGson = new Gson();

    /**
     * One thread for the answers from the phone, so they keep their order.
     */
    private final ExecutorService mLocalExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "device-local-api");
            // A daemon thread, so the JVM does not wait for queued local answers when it exits.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Read on every call rather than once, so a change of mode affects the next call; answers
     * already queued keep the route they were given.
     */
    private static boolean isLocalMode() {
        return OpenAPIManager.getInstance().isLocalMode();
    }

    /**
     * The answer of a list the local mode has nothing in.
     */
    private static final LocalAnswer EMPTY_LIST = new LocalAnswer() {
        @Override
        public String answer() {
            // A new array is built for each answer, so answers never share one; the text is
            // {"list":[]}.
            return listAnswer("list", new JsonArray());
        }
    };

    /**
     * The usage logs are kept and uploaded on the phone, so the server holds no saved log to
     * remove: nothing is asked.
     */
    @Override
    public <T> long removeLog(int id, Class<T> clazz, JAResultListener<Integer, T> listener) {
        // Returns 0, the same value answerLocally returns when nothing is sent.
        return 0;
    }

    private static DeviceDBDataServer database() {
        // Looked up on each use. ModuleHttp.getContext throws IllegalStateException before
        // initialize; inside a LocalAnswer that exception becomes code -1.
        return DeviceDBDataServer.getInstance(ModuleHttp.getContext());
    }

    @Override
    public <T> long getDeviceListV3(String accessToken, String eseeid, int withShared, boolean detail,
                                    boolean fromCache, Class<T> clazz,
                                    JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            // A null or empty eseeid means no filter, so every stored device is listed.
            final boolean hasFilter = eseeid != null && !eseeid.isEmpty();
            final String only = eseeid;
            final boolean withCameras = detail;
            return answerLocally(new LocalAnswer() {
                @Override
                public String answer() {
                    JsonArray list = new JsonArray();
                    for (JsonElement device : database().readLocalDevices()) {
                        JsonObject object = device.getAsJsonObject();
                        JsonElement id = object.get("eseeid");
                        // While filtering, a device without an eseeid field is skipped, and ids
                        // are compared as strings.
                        if (hasFilter && (id == null || !only.equals(id.getAsString()))) {
                            continue;
                        }
                        if (!withCameras) {
                            // Without detail, each device object loses its camera list;
                            // {"eseeid":"1","cameralist":[...]} becomes {"eseeid":"1"}.
                            object.remove("cameralist");
                        }
                        list.add(object);
                    }
                    return listAnswer("list", list);
                }
            }, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        // A null eseeid is sent as an empty string, so the key is always present.
        params.put("eseeid", eseeid == null ? "" : eseeid);
        params.put("with_share", withShared);
        params.put("detail", detail);
        return postWithCopy(VRCamOpenApi.getDeviceListV3(), accessToken, fromCache, params, clazz,
                listener);
    }

    @Override
    public <T> long addDevice(String accessToken, final String eseeid, final String user,
                              final String password, final String nickname, final int devicetype,
                              final int channelCount, Class<T> clazz,
                              JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            return answerLocally(new LocalAnswer() {
                @Override
                public String answer() {
                    // A false from addLocalDevice becomes a Refused carrying ERROR_DEVICE_EXISTS,
                    // which answerLocally hands over as code -2.
                    return changed(database().addLocalDevice(eseeid, user, password, nickname,
                            devicetype, channelCount), ERROR_DEVICE_EXISTS,
                            "device " + eseeid + " is already added");
                }
            }, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("eseeid", eseeid);
        params.put("device_user", user);
        params.put("device_password", password);
        params.put("nickname", nickname);
        params.put("devicetype", devicetype);
        params.put("channel_count", channelCount);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getAddDevice(), params, clazz, listener);
    }

    @Override
    public <T> long addDeviceWithType(String accessToken, String eseeid, String tutkid, String user,
                                      String password, String nickname, int devicetype,
                                      int channelCount, String detail, String serialId, int addType,
                                      String thirdId, boolean bind, String userName, Class<T> clazz,
                                      JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            // In the local mode only the fields addDevice takes reach the database. tutkid,
            // detail, serial id, add type, third id, bind and user name are dropped.
            return addDevice(accessToken, eseeid, user, password, nickname, devicetype, channelCount,
                    clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("eseeid", eseeid);
        params.put("device_user", user);
        params.put("device_password", password);
        params.put("nickname", nickname);
        params.put("devicetype", devicetype);
        params.put("channel_count", channelCount);
        // Optional strings are left out when null, and an addType of 0 is left out too; bind is
        // always sent. With tutkid null and addType 0, neither "tutkid" nor "add_type" appears.
        putIfSet(params, "tutkid", tutkid);
        putIfSet(params, "detail", detail);
        putIfSet(params, "serial_id", serialId);
        if (addType != 0) {
            params.put("add_type", addType);
        }
        putIfSet(params, "third_id", thirdId);
        params.put("bind", bind);
        putIfSet(params, "user", userName);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getAddDevice(), params, clazz, listener);
    }

    @Override
    public <T> long getTempDeviceList(String accessToken, String userName, Class<T> clazz,
                                      JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            // the local mode has no account, so nobody adds devices for it
            return answerLocally(EMPTY_LIST, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("user", userName);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getTempDeviceList(), params, clazz, listener);
    }

    @Override
    public <T> long getSessionId(String accessToken, Class<T> clazz, JAResultListener<Integer, T> listener) {
        // There is no local branch: in the local mode this call still goes to the server with
        // whatever token is given.
        return JAHttpManager.getInstance().post(VRCamOpenApi.getSessionId(), accountParams(accessToken), clazz, listener);
    }

    @Override
    public <T> long modifyDevice(String accessToken, final long deviceId, final String eseeid,
                                 final String user, final String password, final String nickname,
                                 final int devicetype, final int channelCount, final String detail,
                                 boolean isTemp, Class<T> clazz, JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            return answerLocally(new LocalAnswer() {
                @Override
                public String answer() {
                    // A false from modifyLocalDevice becomes code -2 with ERROR_DEVICE_NOT_EXIST.
                    return changed(database().modifyLocalDevice(deviceId, eseeid, user, password,
                            nickname, devicetype, channelCount, detail), ERROR_DEVICE_NOT_EXIST,
                            "no device " + deviceId);
                }
            }, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("device_id", deviceId);
        params.put("temp", isTemp);
        // Only the fields being changed are sent: null strings, devicetype -1 and a channelCount
        // of 0 or less are left out. Example: nickname "Door", devicetype -1, channelCount 0 and
        // the rest null sends access_token, device_id, temp and nickname only.
        putIfSet(params, "eseeid", eseeid);
        putIfSet(params, "device_user", user);
        putIfSet(params, "device_password", password);
        putIfSet(params, "nickname", nickname);
        putIfSet(params, "detail", detail);
        if (devicetype != -1) {
            params.put("devicetype", devicetype);
        }
        if (channelCount > 0) {
            params.put("channel_count", channelCount);
        }
        return JAHttpManager.getInstance().post(VRCamOpenApi.getModifyDevice(), params, clazz, listener);
    }

    @Override
    public <T> long modifyCamera(String accessToken, int cameraId, String name, String remark,
                                 Class<T> clazz, JAResultListener<Integer, T> listener) {
        // There is no local branch, so a camera is always changed on the server.
        Map<String, Object> params = accountParams(accessToken);
        params.put("camera_id", cameraId);
        putIfSet(params, "name", name);
        putIfSet(params, "remark", remark);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getModifyCamera(), params, clazz, listener);
    }

    @Override
    public <T> long deleteDevice(String accessToken, final long deviceId, boolean isTemp,
                                 Class<T> clazz, JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            return answerLocally(new LocalAnswer() {
                @Override
                public String answer() {
                    // isTemp plays no part locally; only the device id picks the row.
                    return changed(database().deleteLocalDevice(deviceId), ERROR_DEVICE_NOT_EXIST,
                            "no device " + deviceId);
                }
            }, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("device_id", deviceId);
        params.put("temp", isTemp);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getDeleteDevice(), params, clazz, listener);
    }

    @Override
    public <T> long getGroupList(String accessToken, boolean detail, boolean fromCache,
                                 Class<T> clazz, JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            // groups belong to an account; the local mode has none
            return answerLocally(EMPTY_LIST, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("detail", detail);
        return postWithCopy(VRCamOpenApi.getGroupList(), accessToken, fromCache, params, clazz,
                listener);
    }

    @Override
    public <T> long deleteGroup(String accessToken, String groupId, Class<T> clazz,
                                JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            // In the local mode this is always refused with code -2 and ERROR_GROUP_NOT_EXIST.
            return noGroupLocally(groupId, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("group_id", groupId);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getDeleteGroup(), params, clazz, listener);
    }

    @Override
    public <T> long saveGroup(String accessToken, String groupId, String name, List<Long> cameraIds,
                              Class<T> clazz, JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            // Refused locally even when groupId is null; the description then reads "no group
            // null".
            return noGroupLocally(groupId, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        // A null groupId leaves group_id out of the request, while name and camera_list are always
        // sent.
        if (groupId != null) {
            params.put("group_id", groupId);
        }
        params.put("name", name);
        params.put("camera_list", cameraIds);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getSaveGroup(), params, clazz, listener);
    }

    @Override
    public <T> long getVideoDemoToList(String version, String language, Class<T> clazz,
                                       JAResultListener<Integer, T> listener) {
        // Neither call carries an access token; only their own fields are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("app_version", version);
        params.put("language", language);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getVideoDemoList(), params, clazz, listener);
    }

    @Override
    public <T> long checkFWVersion(DeviceFWInfo[] infos, Class<T> clazz,
                                   JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        // A null array is sent as an empty one, so "list" is always present.
        params.put("list", infos == null ? new DeviceFWInfo[0] : infos);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCheckFWVersion(), params, clazz, listener);
    }

    @Override
    public <T> long checkFirmware(Object tag, String fwVersion, String odmNum, String eseeid,
                                  String fwMagic, Class<T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("fwVersion", fwVersion);
        params.put("odmNum", odmNum);
        params.put("eseeid", eseeid);
        params.put("fwMagic", fwMagic);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getCheckFirmware(), params, clazz, listener);
    }

    @Override
    public <T> long getDeviceVersion(List<String> eseeIds, Class<T> clazz,
                                     JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        // The list is copied at call time, so later changes by the caller are not sent; null
        // becomes an empty list.
        params.put("eseeids", eseeIds == null ? new ArrayList<String>() : new ArrayList<>(eseeIds));
        return JAHttpManager.getInstance().post(VRCamOpenApi.getDeviceVersion(), params, clazz, listener);
    }

    @Override
    public <T> long getPushNodeServer(String[] eseeIds, String mac, Class<T> clazz,
                                      JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        // A null array becomes an empty list; otherwise the array is wrapped by Arrays.asList.
        params.put("eseeids", eseeIds == null ? new ArrayList<String>() : Arrays.asList(eseeIds));
        params.put("mac", mac);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getPushNodeServer(), params, clazz, listener);
    }

    @Override
    public <T> long uploadDeviceModel(String eseeid, String model, Class<T> clazz,
                                      JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("eseeid", eseeid);
        params.put("model", model);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getUploadDeviceModel(), params, clazz,
                listener);
    }

    @Override
    public <T> long uploadDeviceThirdId(String eseeid, String thirdId, Class<T> clazz,
                                        JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("eseeid", eseeid);
        params.put("third_id", thirdId);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getUploadDeviceThirdId(), params, clazz,
                listener);
    }

    @Override
    public <T> long updateThirdBindStatus(String eseeid, boolean bound, Class<T> clazz,
                                          JAResultListener<Integer, T> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("eseeid", eseeid);
        // The flag is sent as 1 or 0, while the other calls send bind as a Boolean.
        params.put("bind_status", bound ? 1 : 0);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getUpdateThirdBindStatus(), params, clazz,
                listener);
    }

    /**
     * In the local mode the store lives on the phone and starts empty.
     */
    @Override
    public <T> long getPrivateStore(String accessToken, boolean fromCache, Class<T> clazz,
                                    JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            return answerLocally(new LocalAnswer() {
                @Override
                public String answer() {
                    String store = database().readLocalPrivateStore();
                    // Before anything is written, the local store answers the empty default from
                    // emptyPrivateStore.
                    return store != null ? store : emptyPrivateStore();
                }
            }, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        return postWithCopy(VRCamOpenApi.getPrivateStore(), accessToken, fromCache, params, clazz,
                listener);
    }

    @Override
    public <T> long setPrivateStore(String accessToken, final String data, Class<T> clazz,
                                    JAResultListener<Integer, T> listener) {
        if (isLocalMode()) {
            return answerLocally(new LocalAnswer() {
                @Override
                public String answer() {
                    // An exception from this write reaches answerLocally as a RuntimeException and
                    // turns into code -1 instead of CHANGED.
                    database().writeLocalPrivateStore(data);
                    return CHANGED;
                }
            }, clazz, listener);
        }
        Map<String, Object> params = accountParams(accessToken);
        params.put("data", data);
        return JAHttpManager.getInstance().post(VRCamOpenApi.getSetPrivateStore(), params, clazz, listener);
    }

    @Override
    public long readAllGlobalDeviceInfo(JAResultListener<Integer, BaseInfo> listener) {
        // Always answered on the phone, whatever the mode; the database's result goes through Gson
        // and is then parsed into BaseInfo.
        return answerLocally(new LocalAnswer() {
            @Override
            public String answer() {
                return mGson.toJson(database().readAllGlobalDeviceInfo());
            }
        }, BaseInfo.class, listener);
    }

    @Override
    public void saveGlobalDeviceInfo(final String eseeid, final String serialId, final String devicetype,
                                     final String fwVersion, final int channelCount, final String pushNode) {
        // Runs on the same thread as the local answers, so a readAllGlobalDeviceInfo called after
        // this call sees these values. No listener is told of the result.
        mLocalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                database().saveGlobalDeviceInfo(eseeid, serialId, devicetype, fwVersion,
                        channelCount, pushNode);
            }
        });
    }

    // ---------- helpers ----------

    /**
     * An answer worked out on the phone: the JSON text of the answer; throws {@link Refused} to
     * refuse the call.
     */
    private interface LocalAnswer {
        /**
         * Any RuntimeException other than Refused is treated as data that could not be read.
         */
        String answer();
    }

    /**
     * The refusal of a call answered on the phone, with the error the server would give.
     */
    private static final class Refused extends RuntimeException {
        /**
         * Copied into the "error" field of the answer handed to the listener.
         */
        final int error;

        Refused(int error, String description) {
            super(description);
            this.error = error;
        }
    }

    /**
     * The local mode's answer to a request on a group: groups belong to an account; the local
     * mode keeps none.
     */
    private <T> long noGroupLocally(final String groupId, Class<T> clazz, JAResultListener<Integer, T> listener) {
        return answerLocally(new LocalAnswer() {
            @Override
            public String answer() {
                // Thrown on every call, whatever the group id.
                throw new Refused(ERROR_GROUP_NOT_EXIST, "no group " + groupId);
            }
        }, clazz, listener);
    }

    /**
     * Works the answer out on the local thread and hands it over like a server answer: 1 with the
     * answer, -2 with the error fields when refused, -1 when the phone's data could not be read.
     *
     * @return 0, as nothing is sent
     */
    private <T> long answerLocally(final LocalAnswer answer, final Class<T> clazz,
                                   final JAResultListener<Integer, T> listener) {
        mLocalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                T value = null;
                IOException error = null;
                try {
                    // Success is code 1 only when parse succeeds; a parse exception falls into the
                    // RuntimeException branch.
                    value = JAHttpManager.getInstance().parse(answer.answer(), clazz);
                    code = 1;
                } catch (Refused refused) {
                    JsonObject body = new JsonObject();
                    body.addProperty("error", refused.error);
                    body.addProperty("error_description", refused.getMessage());
                    // The error object is parsed into the caller's class, so the value carries the
                    // error fields as a server refusal would, and error stays null.
                    value = JAHttpManager.getInstance().parse(body.toString(), clazz);
                    code = -2;
                } catch (RuntimeException e) {
                    code = -1;
                    error = new IOException("the phone's device data could not be read", e);
                }
                // The answer is still worked out when listener is null; a change such as a local
                // add or delete then happens anyway.
                if (listener != null) {
                    listener.onResultBack(code, value, error);
                }
            }
        });
        // Returns before the answer runs; the listener is called later on the local thread.
        return 0;
    }

    /**
     * Posts a list call and keeps a copy of each accepted answer for this access token. fromCache
     * answers the copy (code 1) without asking the server, or -1 when there is none; a server that
     * cannot be reached is answered with the copy and code 2.
     */
    private <T> long postWithCopy(final String path, final String accessToken, boolean fromCache,
                                  Map<String, Object> params, final Class<T> clazz,
                                  final JAResultListener<Integer, T> listener) {
        if (fromCache) {
            // fromCache never contacts the server, in either mode. The IllegalStateException for a
            // missing copy reaches the listener as -1 through answerLocally.
            return answerLocally(new LocalAnswer() {
                @Override
                public String answer() {
                    String copy = database().readAnswerCopy(path, accessToken);
                    if (copy == null) {
                        throw new IllegalStateException("no copy of " + path + " is kept");
                    }
                    return copy;
                }
            }, clazz, listener);
        }
        // The caller's listener is wrapped, so both storing and replaying happen on whatever
        // thread JAHttpManager answers on.
        return JAHttpManager.getInstance().post(path, params, clazz, new JAResultListener<Integer, T>() {
            @Override
            public void onResultBack(Integer code, T value, IOException e) {
                if (code == 1 && value instanceof BaseInfo) {
                    // A copy is stored only for code 1 with a BaseInfo value. The stored text is
                    // value.toString(), which parse must be able to read back when it is replayed.
                    database().saveAnswerCopy(path, accessToken, value.toString());
                } else if (code == -1) {
                    String copy = database().readAnswerCopy(path, accessToken);
                    if (copy != null) {
                        try {
                            T kept = JAHttpManager.getInstance().parse(copy, clazz);
                            if (listener != null) {
                                // The original exception is passed along with code 2, so the
                                // caller can tell that a stored answer replaced the failed post.
                                listener.onResultBack(2, kept, e);
                            }
                            return;
                        } catch (JsonParseException ignored) {
                            // a damaged copy is no answer
                        }
                    }
                }
                // All other codes, such as -2, and a -1 without a usable copy pass through
                // unchanged.
                if (listener != null) {
                    listener.onResultBack(code, value, e);
                }
            }
        });
    }

    /**
     * The answer of a change the phone made.
     */
    private static final String CHANGED = "{}";

    /**
     * The answer of a change on the phone: {@link #CHANGED} when it was done.
     *
     * @throws Refused with error and description when it was not
     */
    private static String changed(boolean done, int error, String description) {
        // A false result is turned into a Refused, which answerLocally reports as code -2 with
        // this error and description.
        if (!done) {
            throw new Refused(error, description);
        }
        return CHANGED;
    }

    private static String listAnswer(String name, JsonArray list) {
        // For example, the name "list" with two elements gives {"list":[a,b]}.
        JsonObject answer = new JsonObject();
        answer.add(name, list);
        return answer.toString();
    }

    private static String emptyPrivateStore() {
        // Gives {"orderByDeviceID":true,"ipList":[],"order":[],"convenient":[]} as the store's
        // starting shape.
        JsonObject store = new JsonObject();
        store.addProperty("orderByDeviceID", true);
        store.add("ipList", new JsonArray());
        store.add("order", new JsonArray());
        store.add("convenient", new JsonArray());
        return store.toString();
    }

    /**
     * The parameters of an account call: its access token.
     */
    private static Map<String, Object> accountParams(String accessToken) {
        // Returns a new mutable map, because every caller adds its own keys to it.
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        return params;
    }

    private static void putIfSet(Map<String, Object> params, String name, String value) {
        // Only null is left out; an empty string is still sent.
        if (value != null) {
            params.put(name, value);
        }
    }
}
