/*
 * Stand-in for the vendor's API server: the firmware check of one device that the settings list
 * makes (checkFirmware).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * fwVersion, odmNum, eseeid and fwMagic: answers {"url": the newer firmware's download address}
 * when the model has a newer version, otherwise {}.
 */
final class FirmwareUrlHandler extends JsonHandler {

    static final String PATH = "/device/checkFirmware";

    private final DeviceState mDevices;
    private final String mBaseUrl;

    FirmwareUrlHandler(DeviceState devices, String baseUrl) {
        mDevices = devices;
        mBaseUrl = baseUrl;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        JsonObject device = new JsonObject();
        device.addProperty("firmwareMagic", need(params, "fwMagic"));
        device.addProperty("swVersion", need(params, "fwVersion"));
        device.addProperty("deviceSn", need(params, "eseeid"));
        JsonArray asked = new JsonArray();
        asked.add(device);
        JsonObject answer = new JsonObject();
        if (mDevices.checkFirmware(asked).get(0).getAsJsonObject().get("newFirmware").getAsInt() == 1) {
            answer.addProperty("url", mBaseUrl + "/firmware/" + need(params, "fwMagic") + ".bin");
        }
        return ok(answer);
    }
}
