package com.dalvafen.http.database.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device database on the phone: what is known of every device seen (GlobalDeviceInfo), the
 * devices of the local (experience) mode with its private store, and the copies of the server's
 * last list answers. Also makes the verify codes devices are connected with.
 */
public class DeviceDBDataServer {

    private static final String DB_NAME = "module_http_device.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_GLOBAL = "global_device";
    private static final String TABLE_LOCAL = "local_device";
    private static final String TABLE_STORE = "local_private_store";
    private static final String TABLE_COPY = "answer_copy";

    private static volatile DeviceDBDataServer sInstance;

    private final Helper mHelper;
    private final Gson mGson = new Gson();

    private DeviceDBDataServer(Context context) {
        mHelper = new Helper(context.getApplicationContext());
    }

    public static DeviceDBDataServer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceDBDataServer.class) {
                if (sInstance == null) {
                    sInstance = new DeviceDBDataServer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The verify code a device accepts instead of its user and password:
     * "&lt;time&gt;:&lt;user&gt;:&lt;SHA-256 hex of time:user:password&gt;". The device checks
     * it with its own password. A null user or password counts as "".
     */
    public static String genDeviceVerify(long time, String user, String password) {
        String name = user == null ? "" : user;
        String secret = time + ":" + name + ":" + (password == null ? "" : password);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(time + ":" + name + ":");
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is missing", e);
        }
    }

    // ---------- what is known of every device ----------

    public synchronized List<GlobalDeviceInfo> readAllGlobalDeviceInfo() {
        List<GlobalDeviceInfo> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_GLOBAL, null, null, null,
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                list.add(new GlobalDeviceInfo(
                        cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("connectkey")),
                        cursor.getString(cursor.getColumnIndexOrThrow("serial_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("devicetype")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fwversion")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("channel_count")),
                        cursor.getString(cursor.getColumnIndexOrThrow("push_node"))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Adds or updates the record of a device. A null text or a channelCount of 0 leaves the
     * stored value as it is.
     */
    public synchronized void saveGlobalDeviceInfo(String connectKey, String serialId,
                                                  String devicetype, String fwVersion,
                                                  int channelCount, String pushNode) {
        if (connectKey == null) {
            return;
        }
        ContentValues values = new ContentValues();
        if (serialId != null) {
            values.put("serial_id", serialId);
        }
        if (devicetype != null) {
            values.put("devicetype", devicetype);
        }
        if (fwVersion != null) {
            values.put("fwversion", fwVersion);
        }
        if (channelCount > 0) {
            values.put("channel_count", channelCount);
        }
        if (pushNode != null) {
            values.put("push_node", pushNode);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int updated = values.size() == 0 ? 0
                : db.update(TABLE_GLOBAL, values, "connectkey = ?", new String[]{connectKey});
        if (updated == 0 && !exists(db, TABLE_GLOBAL, "connectkey", connectKey)) {
            values.put("connectkey", connectKey);
            db.insert(TABLE_GLOBAL, null, values);
        }
    }

    // ---------- the local (experience) mode ----------

    /**
     * The devices of the local mode as a JSON array of DeviceInfo, each with its device_id.
     */
    public synchronized JsonArray readLocalDevices() {
        JsonArray array = new JsonArray();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_LOCAL,
                new String[]{"device_id", "info"}, null, null, null, null, "device_id");
        try {
            while (cursor.moveToNext()) {
                JsonObject device = parseObject(cursor.getString(1));
                device.addProperty("device_id", cursor.getLong(0));
                array.add(device);
            }
        } finally {
            cursor.close();
        }
        return array;
    }

    /**
     * Adds a device to the local mode: the login, name, type and channels 0..channelCount-1, each
     * with a verify code made from the login.
     *
     * @return false when a device with this ID is there already
     */
    public synchronized boolean addLocalDevice(String eseeid, String user, String password,
                                               String nickname, int devicetype, int channelCount) {
        for (JsonElement device : readLocalDevices()) {
            if (eseeid != null && eseeid.equals(text(device.getAsJsonObject(), "eseeid"))) {
                return false;
            }
        }
        String verify = genDeviceVerify(System.currentTimeMillis(), user, password);
        JsonObject device = new JsonObject();
        device.addProperty("eseeid", eseeid);
        device.addProperty("device_user", user);
        device.addProperty("device_password", password);
        device.addProperty("nickname", nickname);
        device.addProperty("devicetype", devicetype);
        device.addProperty("channel_count", channelCount);
        device.addProperty("verify", verify);
        // a device of the phone's own list is never a shared one
        device.addProperty("share_id", "0");
        device.add("capabilities", new JsonArray());
        JsonArray cameras = new JsonArray();
        for (int channel = 0; channel < channelCount; channel++) {
            JsonObject camera = new JsonObject();
            camera.addProperty("eseeid", eseeid);
            camera.addProperty("channel", channel);
            camera.addProperty("verify", verify);
            cameras.add(camera);
        }
        device.add("cameralist", cameras);
        ContentValues values = new ContentValues();
        values.put("info", mGson.toJson(device));
        mHelper.getWritableDatabase().insert(TABLE_LOCAL, null, values);
        return true;
    }

    /**
     * Changes a device of the local mode; a null text, a devicetype of -1 or a channelCount of 0
     * leaves that value. A new user or password makes new verify codes for the device and its
     * channels.
     *
     * @return false when there is no such device
     */
    public synchronized boolean modifyLocalDevice(long deviceId, String eseeid, String user,
                                                  String password, String nickname,
                                                  int devicetype, int channelCount, String detail) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        String id = String.valueOf(deviceId);
        Cursor cursor = db.query(TABLE_LOCAL, new String[]{"info"}, "device_id = ?",
                new String[]{id}, null, null, null);
        JsonObject device;
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            device = parseObject(cursor.getString(0));
        } finally {
            cursor.close();
        }
        putIfSet(device, "eseeid", eseeid);
        putIfSet(device, "device_user", user);
        putIfSet(device, "device_password", password);
        putIfSet(device, "nickname", nickname);
        putIfSet(device, "detail", detail);
        if (devicetype != -1) {
            device.addProperty("devicetype", devicetype);
        }
        if (channelCount > 0) {
            device.addProperty("channel_count", channelCount);
        }
        if (user != null || password != null) {
            String verify = genDeviceVerify(System.currentTimeMillis(),
                    text(device, "device_user"), text(device, "device_password"));
            device.addProperty("verify", verify);
            JsonElement cameras = device.get("cameralist");
            if (cameras != null && cameras.isJsonArray()) {
                for (JsonElement camera : cameras.getAsJsonArray()) {
                    if (camera.isJsonObject()) {
                        camera.getAsJsonObject().addProperty("verify", verify);
                    }
                }
            }
        }
        if (eseeid != null || channelCount > 0) {
            JsonArray newCameras = new JsonArray();
            int count = device.has("channel_count") ? device.get("channel_count").getAsInt() : 0;
            for (int channel = 0; channel < count; channel++) {
                JsonObject camera = new JsonObject();
                camera.addProperty("eseeid", text(device, "eseeid"));
                camera.addProperty("channel", channel);
                camera.addProperty("verify", text(device, "verify"));
                newCameras.add(camera);
            }
            device.add("cameralist", newCameras);
        }
        ContentValues values = new ContentValues();
        values.put("info", mGson.toJson(device));
        db.update(TABLE_LOCAL, values, "device_id = ?", new String[]{id});
        return true;
    }

    /**
     * @return false when there is no such device
     */
    public synchronized boolean deleteLocalDevice(long deviceId) {
        return mHelper.getWritableDatabase().delete(TABLE_LOCAL, "device_id = ?",
                new String[]{String.valueOf(deviceId)}) > 0;
    }

    /**
     * The private store of the local mode (JSON), or null when none was written.
     */
    public synchronized String readLocalPrivateStore() {
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_STORE, new String[]{"data"},
                null, null, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void writeLocalPrivateStore(String data) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.delete(TABLE_STORE, null, null);
        ContentValues values = new ContentValues();
        values.put("data", data);
        db.insert(TABLE_STORE, null, values);
    }

    // ---------- copies of the server's answers ----------

    /**
     * Keeps the server's answer to a call, for the session with this access token.
     */
    public synchronized void saveAnswerCopy(String call, String accessToken, String answer) {
        ContentValues values = new ContentValues();
        values.put("call_name", call);
        values.put("token", accessToken == null ? "" : accessToken);
        values.put("answer", answer);
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE_COPY, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The kept answer to a call, or null when none was kept for this access token.
     */
    public synchronized String readAnswerCopy(String call, String accessToken) {
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_COPY, new String[]{"answer"},
                "call_name = ? AND token = ?", new String[]{call, accessToken == null ? "" : accessToken},
                null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static boolean exists(SQLiteDatabase db, String table, String column, String value) {
        Cursor cursor = db.query(table, new String[]{column}, column + " = ?",
                new String[]{value}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static JsonObject parseObject(String json) {
        JsonElement element = json == null ? null : new JsonParser().parse(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static void putIfSet(JsonObject object, String name, String value) {
        if (value != null) {
            object.addProperty(name, value);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_GLOBAL + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " connectkey TEXT NOT NULL UNIQUE, serial_id TEXT, devicetype TEXT,"
                    + " fwversion TEXT, channel_count INTEGER NOT NULL DEFAULT 0, push_node TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_LOCAL + " (device_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " info TEXT NOT NULL)");
            db.execSQL("CREATE TABLE " + TABLE_STORE + " (data TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_COPY + " (call_name TEXT PRIMARY KEY, token TEXT NOT NULL,"
                    + " answer TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // version 1 is the only one
        }
    }
}
