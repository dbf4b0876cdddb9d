/*
 * Part of the API server stand-in: a run's access to the private stores of the accounts (the
 * IP/DDNS devices that the app keeps there through /device/getPrivateStore and setPrivateStore).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Seeds and reads the IP/DDNS devices of an account's private store.
 */
public final class PrivateStores {

    private PrivateStores() {
    }

    /** Puts one IP/DDNS device into the account's private store, as the app writes it. */
    public static void addIpDevice(ApiServer server, String account, long deviceId, String address, int port,
                                   String password, String nickname, int channelCount) {
        JsonObject device = new JsonObject();
        device.addProperty("device_id", String.valueOf(deviceId));
        device.addProperty("eseeid", address);
        device.addProperty("port", String.valueOf(port));
        device.addProperty("user", "admin");
        device.addProperty("pwd", password);
        device.addProperty("nickname", nickname);
        device.addProperty("channel_count", channelCount);
        DeviceState devices = server.devices();
        JsonObject store = devices.privateStore(account);
        store.getAsJsonArray("ipList").add(device);
        devices.setPrivateStore(account, store);
    }

    /** The IP/DDNS devices in the account's private store. */
    public static JsonArray ipList(ApiServer server, String account) {
        return server.devices().privateStore(account).getAsJsonArray("ipList");
    }
}
