/*
 * Stand-in for the vendor's API server: sharing an own device with another account (part of the
 * ApiServer stand-in).
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

/**
 * /share/shareDevice (access_token, eseeid, account: the receiver) answers the share's id and
 * link. /share/getShareList is ShareListHandler.
 * Ending a share is /share/deleteDevice (DeviceHandlers).
 */
final class ShareHandlers {

    private ShareHandlers() {
    }

    static void register(HttpServer server, final ApiState state, final DeviceState devices, final String baseUrl) {
        server.createContext("/share/shareDevice", new AccountHandler(state) {
            @Override
            Reply handle(String owner, JsonObject params) throws Missing {
                String eseeid = need(params, "eseeid");
                String receiver = need(params, "account");
                if (receiver.equals(owner) || state.account(receiver) == null) {
                    return refuse(ServerErrorCodeToString.ERROR_USER_NOT_EXIST, "no other account " + receiver);
                }
                long shareId;
                try {
                    shareId = devices.shareDevice(owner, eseeid, receiver, 0);
                } catch (IllegalArgumentException e) {
                    return refuse(DeviceState.ERROR_DEVICE_NOT_EXIST, e.getMessage());
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("share_id", String.valueOf(shareId));
                answer.addProperty("share_url", baseUrl + "/share/" + shareId);
                return ok(answer);
            }
        });
    }
}
