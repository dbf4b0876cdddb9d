/*
 * Stand-in for the vendor's API server: the share/getShareList endpoint (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The shares of the own devices of the access token's account, or of the one device eseeid when
 * it is given: {"list": [{share_id, eseeid, nickname, receiver, permission}]}. Refused for an
 * unknown or expired token.
 */
final class ShareListHandler extends AccountHandler {

    private final DeviceState mDevices;

    ShareListHandler(ApiState state, DeviceState devices) {
        super(state);
        mDevices = devices;
    }

    @Override
    Reply handle(String account, JsonObject params) {
        JsonArray list = new JsonArray();
        String eseeid = required(params, "eseeid");
        for (DeviceState.Share share : mDevices.sharesOf(account)) {
            if (eseeid != null && !eseeid.equals(share.device.eseeid)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("share_id", share.shareId);
            item.addProperty("eseeid", share.device.eseeid);
            item.addProperty("nickname", share.device.nickname);
            item.addProperty("receiver", share.receiver);
            item.addProperty("permission", share.permission);
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok(body);
    }
}
