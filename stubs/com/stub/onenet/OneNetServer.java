/*
 * Stand-in for the OneNet cloud API (the host that OneNetAPIManager calls; not reachable here). A
 * small in-memory HTTP server on 127.0.0.1 with OneNet devices: their online state, live play
 * addresses, stream switching, settings commands, PTZ, talk, recordings and their playback
 * addresses, answering in the JSON
 * form that the app parses. Start it, then set the system property "onenet.api.host" to baseUrl().
 */
package com.stub.onenet;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The API: every call names the device by device_id and carries its master key in the "api-key"
 * header; channels count from 1. Answers are JSON with "errno" 0 for success, else an error number
 * and "error". Commands the device takes answer data.cmd_status 4 (2 for a stream switch).
 */
public final class OneNetServer {

    /** errno: the device is not known. */
    public static final int ERRNO_NO_DEVICE = 3;
    /** errno: the api-key is not the device's master key. */
    public static final int ERRNO_AUTH = 4;
    /** errno: the device is offline. */
    public static final int ERRNO_OFFLINE = 10;
    /** errno: a bad parameter or body. */
    public static final int ERRNO_BAD_REQUEST = 11;
    /** errno: voice data without an open talk. */
    public static final int ERRNO_NO_TALK = 12;
    /** errno: no recording at the time asked for. */
    public static final int ERRNO_NO_RECORDING = 13;

    private static final Gson GSON = new Gson();
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * One OneNet device.
     */
    private static final class Device {
        final String id;
        final String masterKey;
        final int channelCount;
        boolean online = true;
        final int[] streamTypes;
        final JsonObject settings = new JsonObject();
        final List<String> ptz = new ArrayList<>();
        int talkChannel = -1;
        int voiceFrames;
        int voiceBytes;
        final List<long[]> recordings = new ArrayList<>();

        Device(String id, String masterKey, int channelCount) {
            this.id = id;
            this.masterKey = masterKey;
            this.channelCount = channelCount;
            streamTypes = new int[channelCount];
            Arrays.fill(streamTypes, 1);
            JsonObject info = new JsonObject();
            info.addProperty("ID", id);
            info.addProperty("Model", "OneNet IPC");
            info.addProperty("ChannelCount", channelCount);
            info.addProperty("AudioSample", 8000);
            settings.add("DeviceInfo", info);
            JsonObject ptzGroup = new JsonObject();
            ptzGroup.addProperty("Speed", 6);
            settings.add("PTZ", ptzGroup);
            JsonObject alarm = new JsonObject();
            alarm.addProperty("MotionEnabled", false);
            settings.add("AlarmSetting", alarm);
        }
    }

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final Map<String, Device> mDevices = new HashMap<>();

    private OneNetServer(HttpServer server, ExecutorService executor) {
        mServer = server;
        mExecutor = executor;
        mBaseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort();
    }

    /**
     * Starts a server on a free port of 127.0.0.1.
     */
    public static OneNetServer start() throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "onenet-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        OneNetServer oneNet = new OneNetServer(server, executor);
        server.createContext("/", oneNet.new Handler());
        server.start();
        return oneNet;
    }

    /**
     * "http://127.0.0.1:&lt;port&gt;", without a trailing slash.
     */
    public String baseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    // ---------- for runs and tests ----------

    /**
     * Adds an online device with this OneNet id and master key (the thirdDeviceId and masterKey of
     * its entry in the app's device list).
     */
    public synchronized void addDevice(String id, String masterKey, int channelCount) {
        mDevices.put(id, new Device(id, masterKey, channelCount));
    }

    public synchronized void setOnline(String id, boolean online) {
        device(id).online = online;
    }

    /**
     * Adds a recording of a channel (from 0) between two UTC times (seconds).
     */
    public synchronized void addRecording(String id, int channel, long start, long end) {
        device(id).recordings.add(new long[]{channel, start, end});
    }

    /**
     * The PTZ commands the device took, oldest first, as "start &lt;cmd&gt; speed &lt;speed&gt;"
     * or "stop".
     */
    public synchronized List<String> ptzCommands(String id) {
        return new ArrayList<>(device(id).ptz);
    }

    /**
     * The channel (from 0) of the device's open talk, or -1.
     */
    public synchronized int talkChannel(String id) {
        return device(id).talkChannel;
    }

    /**
     * How many G.711 A-law frames of talk audio the device took, and how many coded samples.
     */
    public synchronized int voiceFrames(String id) {
        return device(id).voiceFrames;
    }

    public synchronized int voiceBytes(String id) {
        return device(id).voiceBytes;
    }

    /**
     * The stream (0 or 1) a channel (from 0) plays.
     */
    public synchronized int streamType(String id, int channel) {
        return device(id).streamTypes[channel];
    }

    /**
     * A settings value of the device, e.g. ("PTZ", "Speed").
     */
    public synchronized JsonElement setting(String id, String group, String key) {
        JsonObject values = device(id).settings.getAsJsonObject(group);
        return values == null ? null : values.get(key);
    }

    private Device device(String id) {
        Device device = mDevices.get(id);
        if (device == null) {
            throw new IllegalArgumentException("no OneNet device " + id);
        }
        return device;
    }

    // ---------- the API ----------

    private static JsonObject error(int errno, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("error", text);
        return answer;
    }

    private static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.addProperty("error", "succ");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject cmdStatus(int status) {
        JsonObject data = new JsonObject();
        data.addProperty("cmd_status", status);
        return data;
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String key = exchange.getRequestHeaders().getFirst("api-key");
            JsonObject answer;
            synchronized (OneNetServer.this) {
                answer = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        query, key, body);
            }
            byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private JsonObject answer(String method, String path, Map<String, String> query, String key,
                              byte[] body) {
        boolean get = "GET".equals(method);
        String id = "/devices/status".equals(path) ? query.get("devIds") : query.get("device_id");
        Device device = id == null ? null : mDevices.get(id);
        if (device == null) {
            return error(ERRNO_NO_DEVICE, "device not exist");
        }
        if (!device.masterKey.equals(key)) {
            return error(ERRNO_AUTH, "auth failed");
        }
        if ("/devices/status".equals(path) && get) {
            JsonObject status = new JsonObject();
            status.addProperty("id", device.id);
            status.addProperty("online", device.online);
            JsonArray devices = new JsonArray();
            devices.add(status);
            JsonObject result = new JsonObject();
            result.add("devices", devices);
            JsonObject answer = success(null);
            answer.add("result", result);
            return answer;
        }
        if (!device.online) {
            return error(ERRNO_OFFLINE, "device offline");
        }
        int channel = channel(device, query.get("channel_id"));
        switch (path) {
            case "/ipc/video/play_address":
                if (!get || channel < 0) {
                    break;
                }
                JsonObject address = new JsonObject();
                // The addr is this stub's own host and port, which answers only the JSON API, and
                // the token is a fixed "token-<id>-<channel>" text. The real service gives the
                // address of its media server and a token that it issues, so no video plays from
                // this answer. The same holds for the playback address below.
                address.addProperty("addr", mServer.getAddress().getAddress().getHostAddress() + ":"
                        + mServer.getAddress().getPort());
                address.addProperty("accessToken", "token-" + device.id + "-" + (channel + 1));
                return success(address);
            case "/ipc/video/stream":
                int streamType = number(query.get("stream_type"), -1);
                if (get || channel < 0 || streamType < 0 || streamType > 1) {
                    break;
                }
                // The stream switch takes effect here at once, with no device taking part, whereas
                // the real service relays the switch to the camera.
                device.streamTypes[channel] = streamType;
                return success(cmdStatus(2));
            case "/cmds":
                return get ? null : command(device, body);
            case "/ipc/ptz":
                int stop = number(query.get("stop"), -1);
                if (get || channel < 0 || stop < 0 || stop > 1) {
                    break;
                }
                device.ptz.add(stop == 1 ? "stop" : "start " + query.get("cmd") + " speed " + query.get("speed"));
                return success(cmdStatus(4));
            case "/ipc/voice/start":
                if (get || channel < 0) {
                    break;
                }
                device.talkChannel = channel;
                return success(cmdStatus(4));
            case "/ipc/voice/stop":
                if (get) {
                    break;
                }
                device.talkChannel = -1;
                return success(cmdStatus(4));
            case "/ipc/voice/data":
                return get ? null : voice(device, body);
            case "/ipc/video/list":
                return get && channel >= 0 ? videoList(device, channel, query) : null;
            case "/ipc/video/playback_address":
                return get && channel >= 0 ? playbackAddress(device, channel, query.get("start_time")) : null;
            default:
                return null;
        }
        return error(ERRNO_BAD_REQUEST, "bad request");
    }

    /**
     * A settings command: {"Get": [group, ...]} answers those groups, {"Set": {group: values}}
     * changes the values and answers the changed groups; the answer goes Base64 coded in
     * data.dev_resp.resp_data.
     */
    private static JsonObject command(Device device, byte[] body) {
        // The stub answers the settings command itself, at once, from the device's in-memory
        // settings, and always reports cmd_status 4. The real service passes the command body on
        // to the device and returns the reply the device sends.
        JsonObject command;
        try {
            JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            command = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            command = null;
        }
        if (command == null || (!command.has("Get") && !command.has("Set"))) {
            return error(ERRNO_BAD_REQUEST, "bad command");
        }
        JsonObject reply = new JsonObject();
        if (command.has("Get") && command.get("Get").isJsonArray()) {
            for (JsonElement group : command.getAsJsonArray("Get")) {
                JsonObject values = device.settings.getAsJsonObject(group.getAsString());
                if (values != null) {
                    reply.add(group.getAsString(), values.deepCopy());
                }
            }
        }
        if (command.has("Set") && command.get("Set").isJsonObject()) {
            for (Map.Entry<String, JsonElement> group : command.getAsJsonObject("Set").entrySet()) {
                if (!group.getValue().isJsonObject()) {
                    continue;
                }
                JsonObject values = device.settings.getAsJsonObject(group.getKey());
                if (values == null) {
                    values = new JsonObject();
                    device.settings.add(group.getKey(), values);
                }
                for (Map.Entry<String, JsonElement> value : group.getValue().getAsJsonObject().entrySet()) {
                    values.add(value.getKey(), value.getValue());
                }
                reply.add(group.getKey(), values.deepCopy());
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("resp_data", Base64.getEncoder().encodeToString(
                GSON.toJson(reply).getBytes(StandardCharsets.UTF_8)));
        JsonObject data = cmdStatus(4);
        data.add("dev_resp", response);
        return success(data);
    }

    /**
     * A frame of talk audio: the header of OneNetNative, then the G.711 A-law samples.
     */
    private static JsonObject voice(Device device, byte[] frame) {
        if (device.talkChannel < 0) {
            return error(ERRNO_NO_TALK, "no talk open");
        }
        OneNetNative.Header header = OneNetNative.readHeader(frame);
        if (header == null || header.codec != OneNetNative.CODEC_G711A
                || header.length != frame.length - OneNetNative.HEADER_SIZE) {
            return error(ERRNO_BAD_REQUEST, "bad audio frame");
        }
        device.voiceFrames++;
        device.voiceBytes += header.length;
        return success(cmdStatus(4));
    }

    /**
     * One page (page from 1, per_page entries) of a channel's recordings that begin between
     * start_time and end_time (GMT), oldest first.
     */
    private static JsonObject videoList(Device device, int channel, Map<String, String> query) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long start;
        long end;
        try {
            start = format.parse(query.get("start_time")).getTime() / 1000;
            end = format.parse(query.get("end_time")).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return error(ERRNO_BAD_REQUEST, "bad time");
        }
        int page = Math.max(number(query.get("page"), 1), 1);
        int perPage = number(query.get("per_page"), 10);
        if (perPage < 1) {
            return error(ERRNO_BAD_REQUEST, "bad per_page");
        }
        List<long[]> found = new ArrayList<>();
        for (long[] recording : device.recordings) {
            if (recording[0] == channel && recording[1] >= start && recording[1] <= end) {
                found.add(recording);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(a[1], b[1]));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            long[] recording = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("channel_id", channel + 1);
            item.addProperty("start_time", format.format(recording[1] * 1000));
            item.addProperty("end_time", format.format(recording[2] * 1000));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", found.size());
        data.addProperty("page", page);
        data.addProperty("per_page", perPage);
        data.add("list", list);
        return success(data);
    }

    /**
     * Where the channel's recording that runs at start_time (GMT) plays.
     */
    private JsonObject playbackAddress(Device device, int channel, String startTime) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long time;
        try {
            time = format.parse(startTime).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return error(ERRNO_BAD_REQUEST, "bad time");
        }
        for (long[] recording : device.recordings) {
            if (recording[0] == channel && recording[1] <= time && time < recording[2]) {
                JsonObject address = new JsonObject();
                address.addProperty("addr", mServer.getAddress().getAddress().getHostAddress() + ":"
                        + mServer.getAddress().getPort());
                address.addProperty("accessToken", "token-" + device.id + "-" + (channel + 1) + "-" + time);
                address.addProperty("start_time", format.format(recording[1] * 1000));
                address.addProperty("end_time", format.format(recording[2] * 1000));
                return success(address);
            }
        }
        return error(ERRNO_NO_RECORDING, "no recording");
    }

    /**
     * The channel from 0, from a channel_id that counts from 1; -1 when missing or out of range.
     */
    private static int channel(Device device, String channelId) {
        int channel = number(channelId, 0) - 1;
        return channel >= 0 && channel < device.channelCount ? channel : -1;
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }
}
