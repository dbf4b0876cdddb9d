/*
 * Stand-in for the vendor's API server: the cloud storage endpoints (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

/**
 * /cloud/getCloudList ({"count", "list"}: the account's services, each with its bind_status),
 * /cloud/addServiceByPromo (eseeid, goods_id: an exchange code, channel_list: "[0]"; answers
 * {"cloud_list": [the granted service]}), /cloud/getGoodsList ({"list": the goods}),
 * /cloud/operate (eseeid, channel_list, bind true: the account's idle services go to those of the
 * channels that have none; false: the services of the channels become idle), /cloud/createOrder (goods_id, eseeid, channel: the new order, unpaid)
 * and /cloud/getOrderDetail
 * (order_id). Refused for an unknown or expired token, an unknown code, goods, order or device.
 */
final class CloudHandlers {

    /** error number of an exchange code that is unknown or used */
    static final int ERROR_CODE_INVALID = 3501;
    /** error number of an unknown goods or order */
    static final int ERROR_NOT_FOUND = 3502;
    /** error number of a rebind with fewer idle services than channels */
    static final int ERROR_NO_IDLE_SERVICE = 3503;

    private CloudHandlers() {
    }

    static void register(HttpServer server, ApiState state, final DeviceState devices, final CloudStore store) {
        server.createContext("/cloud/getCloudList", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) {
                JsonArray list = new JsonArray();
                for (JsonObject service : store.services(account)) {
                    service.remove("account");
                    list.add(service);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("count", list.size());
                answer.add("list", list);
                return ok(answer);
            }
        });
        server.createContext("/cloud/addServiceByPromo", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                String eseeid = need(params, "eseeid");
                String code = need(params, "goods_id");
                String name = devices.deviceName(account, eseeid);
                if (name == null) {
                    return refuse(DeviceState.ERROR_DEVICE_NOT_EXIST, "no device " + eseeid);
                }
                JsonObject service = store.exchange(account, code, eseeid, firstChannel(params), name);
                if (service == null) {
                    return refuse(ERROR_CODE_INVALID, "the code is unknown or used");
                }
                service.remove("account");
                JsonArray list = new JsonArray();
                list.add(service);
                JsonObject answer = new JsonObject();
                answer.add("cloud_list", list);
                return ok(answer);
            }
        });
        server.createContext("/cloud/operate", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                String eseeid = need(params, "eseeid");
                String name = devices.deviceName(account, eseeid);
                if (name == null) {
                    return refuse(DeviceState.ERROR_DEVICE_NOT_EXIST, "no device " + eseeid);
                }
                if (!Boolean.parseBoolean(need(params, "bind"))) {
                    store.unbind(account, eseeid, channels(params));
                    return ok(new JsonObject());
                }
                return store.bind(account, eseeid, channels(params), name) ? ok(new JsonObject())
                        : refuse(ERROR_NO_IDLE_SERVICE, "not enough idle services");
            }
        });
        server.createContext("/cloud/getGoodsList", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) {
                JsonObject answer = new JsonObject();
                answer.add("list", store.goodsList());
                return ok(answer);
            }
        });
        server.createContext("/cloud/createOrder", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                String eseeid = need(params, "eseeid");
                String name = devices.deviceName(account, eseeid);
                if (name == null) {
                    return refuse(DeviceState.ERROR_DEVICE_NOT_EXIST, "no device " + eseeid);
                }
                String channel = required(params, "channel");
                JsonObject order = store.createOrder(account, need(params, "goods_id"), eseeid,
                        channel == null ? 0 : Integer.parseInt(channel), name);
                if (order == null) {
                    return refuse(ERROR_NOT_FOUND, "no such goods");
                }
                order.remove("account");
                return ok(order);
            }
        });
        server.createContext("/cloud/getOrderDetail", new AccountHandler(state) {
            @Override
            Reply handle(String account, JsonObject params) throws Missing {
                String id = need(params, "order_id");
                for (JsonObject order : store.orders(account)) {
                    if (order.get("order_id").getAsString().equals(id)) {
                        order.remove("account");
                        return ok(order);
                    }
                }
                return refuse(ERROR_NOT_FOUND, "no order " + id);
            }
        });
    }

    /**
     * The channels of channel_list ("[0,1]"), none when it is missing.
     */
    private static List<Integer> channels(JsonObject params) {
        List<Integer> channels = new ArrayList<>();
        String list = JsonHandler.required(params, "channel_list");
        if (list != null) {
            for (String part : list.replace("[", "").replace("]", "").split(",")) {
                if (!part.trim().isEmpty()) {
                    channels.add(Integer.parseInt(part.trim()));
                }
            }
        }
        return channels;
    }

    /**
     * The first channel of channel_list ("[0]" or "0,1"), 0 when there is none.
     */
    private static int firstChannel(JsonObject params) {
        String list = JsonHandler.required(params, "channel_list");
        if (list == null) {
            return 0;
        }
        String first = list.replace("[", "").replace("]", "").split(",")[0].trim();
        return first.isEmpty() ? 0 : Integer.parseInt(first);
    }
}
