/*
 * Stand-in for the vendor's API server (part of the ApiServer stand-in): /device/getPushNodeServer,
 * the push node that serves each device's alarm messages.
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stub.camera.SimulatedCameras;

/**
 * Answers {"list":[{"eseeid","pmnode"}]} for each asked ID of a known device; the others get no
 * entry (the app then keeps "" as their node). Every device is served by the one node
 * {@link #NODE}.
 */
final class PushNodeHandler extends JsonHandler {

    static final String NODE = "pm-node-1";

    @Override
    Reply handle(JsonObject params) throws Missing {
        JsonElement ids = params.get("eseeids");
        if (ids == null || !ids.isJsonArray()) {
            throw new Missing("eseeids");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            if (id.isJsonPrimitive() && SimulatedCameras.get(id.getAsString()) != null) {
                JsonObject item = new JsonObject();
                item.addProperty("eseeid", id.getAsString());
                item.addProperty("pmnode", NODE);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return ok(answer);
    }
}
