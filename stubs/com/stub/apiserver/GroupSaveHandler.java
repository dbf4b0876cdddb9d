/*
 * Stand-in for the vendor's API server (part of the ApiServer stand-in): /device/saveGroup, a new
 * group of the account or new channels for one of its groups.
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes group_id (none for a new group), name (a new group's name) and camera_list (the camera
 * ids of the group's channels, at least one) and answers {"group_id": id}. Refused for an
 * unknown token, a group the account does not have, or a camera that is not a channel of the
 * account's own devices.
 */
final class GroupSaveHandler extends AccountHandler {

    private final DeviceState mDevices;

    GroupSaveHandler(ApiState state, DeviceState devices) {
        super(state);
        mDevices = devices;
    }

    @Override
    Reply handle(String account, JsonObject params) throws Missing {
        String groupId = required(params, "group_id");
        String name = groupId == null ? need(params, "name") : null;
        JsonElement list = params.get("camera_list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Missing("camera_list");
        }
        List<Long> cameraIds = new ArrayList<>();
        Long group;
        try {
            for (JsonElement cameraId : (JsonArray) list) {
                cameraIds.add(cameraId.getAsLong());
            }
            group = groupId == null ? null : Long.valueOf(groupId.trim());
        } catch (RuntimeException e) {
            return refuse(ERROR_BAD_PARAMETER, "group_id and camera_list take numbers");
        }
        ApiState.Result<Long> result = mDevices.saveGroup(account, group, name, cameraIds);
        if (!result.isOk()) {
            return refuse(result);
        }
        JsonObject body = new JsonObject();
        body.addProperty("group_id", result.value);
        return ok(body);
    }
}
