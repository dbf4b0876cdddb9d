/*
 * Stand-in for the vendor's API server: the upload switch of a device's cloud services (part of
 * the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

/**
 * /cloud/operate (eseeid, channel_list such as "[0,2]", bind true or false): turns the upload of
 * the account's services bound to those channels of the device on or off and answers
 * {"list": [{"channel"}, ...]} for them. Refused for an unknown or expired token, or when none of
 * the channels has a service.
 */
final class CloudServiceHandlers {

    private CloudServiceHandlers() {
    }

    static void register(HttpServer server, ApiState state, final CloudStore store) {
        server.createContext("/cloud/operate", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                String eseeid = need(params, "eseeid");
                boolean bind = Boolean.parseBoolean(need(params, "bind"));
                JsonArray list = new JsonArray();
                for (String channel : need(params, "channel_list").replace("[", "").replace("]", "").split(",")) {
                    if (!channel.trim().isEmpty()
                            && store.setUpload(account, eseeid, Integer.parseInt(channel.trim()), bind)) {
                        JsonObject result = new JsonObject();
                        result.addProperty("channel", Integer.parseInt(channel.trim()));
                        list.add(result);
                    }
                }
                if (list.size() == 0) {
                    return refuse(CloudHandlers.ERROR_NOT_FOUND, "no service on those channels");
                }
                JsonObject answer = new JsonObject();
                answer.add("list", list);
                return ok(answer);
            }
        });
    }
}
