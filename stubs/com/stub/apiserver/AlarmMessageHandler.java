/*
 * Stand-in for the vendor's API server: the alarm messages of a device, the source that the alarm
 * message screen lists (part of the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stub.camera.SimulatedCameras;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * /alarm/getAlarmList: the alarm messages of the device eseeid (without it, of the account's own
 * and shared devices), newest first, those between start_time and end_time (seconds) when given:
 * {"list": [{id, eseeid, channel, type, time, pic}]}, pic the address of the alarm's snapshot (a
 * plain PNG under /alarm/picture/). The simulated front-door camera and NVR have some from today
 * and the two days before; {@link #add(String, int, String, long)} keeps a new one. Refused for an
 * unknown or expired token.
 */
final class AlarmMessageHandler extends AccountHandler {

    static final String TYPE_MOTION = "motion";
    static final String TYPE_HUMAN = "human";

    static final String PICTURE_PATH = "/alarm/picture/";

    private final String mBaseUrl;
    private final DeviceState mDevices;
    private final List<JsonObject> mMessages = new ArrayList<>();

    static AlarmMessageHandler register(HttpServer server, ApiState state, DeviceState devices, String baseUrl) {
        AlarmMessageHandler handler = new AlarmMessageHandler(state, devices, baseUrl);
        server.createContext("/alarm/getAlarmList", handler);
        server.createContext(PICTURE_PATH, exchange -> {
            byte[] png = Png.solid(64, 36, 0xFF607D8B);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        return handler;
    }

    AlarmMessageHandler(ApiState state, DeviceState devices, String baseUrl) {
        super(state);
        mBaseUrl = baseUrl;
        mDevices = devices;
        add(SimulatedCameras.FRONT_DOOR_ID, 0, TYPE_MOTION, 0, 8);
        add(SimulatedCameras.FRONT_DOOR_ID, 0, TYPE_HUMAN, 0, 7);
        add(SimulatedCameras.FRONT_DOOR_ID, 0, TYPE_MOTION, 1, 21);
        add(SimulatedCameras.FRONT_DOOR_ID, 0, TYPE_HUMAN, 2, 3);
        add(SimulatedCameras.NVR_ID, 2, TYPE_MOTION, 0, 6);
        add(SimulatedCameras.NVR_ID, 1, TYPE_HUMAN, 1, 5);
        // yesterday 13:07, within the card's timed recording of 13:00 to 13:30
        add(SimulatedCameras.FRONT_DOOR_ID, 0, TYPE_MOTION, 1, 13);
    }

    /**
     * A message daysAgo days before today at hour o'clock (its minute is its number).
     */
    private void add(String eseeid, int channel, String type, int daysAgo, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, mMessages.size() + 1);
        calendar.set(Calendar.SECOND, 0);
        add(eseeid, channel, type, calendar.getTimeInMillis() / 1000);
    }

    /**
     * A message of the device's channel at time (seconds).
     */
    void add(String eseeid, int channel, String type, long time) {
        synchronized (mMessages) {
            JsonObject message = new JsonObject();
            message.addProperty("id", mMessages.size() + 1);
            message.addProperty("eseeid", eseeid);
            message.addProperty("channel", channel);
            message.addProperty("type", type);
            message.addProperty("time", time);
            message.addProperty("pic", mBaseUrl + PICTURE_PATH + (mMessages.size() + 1) + ".png");
            mMessages.add(message);
        }
    }

    @Override
    Reply handle(String account, JsonObject params) throws Missing {
        String eseeid = required(params, "eseeid");
        String start = required(params, "start_time");
        String end = required(params, "end_time");
        List<String> eseeids = new ArrayList<>();
        if (eseeid != null) {
            eseeids.add(eseeid);
        } else {
            for (JsonElement device : mDevices.deviceList(account, null, false, true, false)) {
                eseeids.add(device.getAsJsonObject().get("eseeid").getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (mMessages) {
            for (JsonObject message : mMessages) {
                long time = message.get("time").getAsLong();
                if (eseeids.contains(message.get("eseeid").getAsString())
                        && (start == null || time >= Long.parseLong(start))
                        && (end == null || time < Long.parseLong(end))) {
                    found.add(message);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject message : found) {
            list.add(message);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok(body);
    }
}
