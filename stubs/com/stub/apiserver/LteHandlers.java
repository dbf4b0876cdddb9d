/*
 * Stand-in for the vendor's API server: the IoT endpoints of 4G cards (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;

/**
 * /iot/getMobileTraffic, /iot/getPackageList, /iot/unlockCard (by "eseeid"; "ack" "506" for a
 * device without a card) and /iot/getOtherCardImg with the picture it names.
 */
final class LteHandlers {

    static final String OTHER_CARD_IMG_PATH = "/iot/files/otherCard.png";

    private LteHandlers() {
    }

    static void register(HttpServer server, final LteCards cards, final String baseUrl) {
        server.createContext("/iot/getMobileTraffic", new JsonHandler() {
            @Override
            Reply handle(JsonObject params) throws Missing {
                LteCards.Card card = cards.card(need(params, "eseeid"));
                if (card == null) {
                    return ok(ack("506"));
                }
                JsonObject data = new JsonObject();
                data.addProperty("iccid", card.iccid);
                data.addProperty("phoneNum", card.phone);
                data.addProperty("usedFlow", card.usedFlow);
                data.addProperty("totalFlow", card.totalFlow);
                data.addProperty("startTime", card.startTime);
                data.addProperty("stopTime", card.stopTime);
                data.addProperty("cardStatus", card.cardStatus);
                data.addProperty("isOnLine", 1);
                data.addProperty("canRecharge", 1);
                data.addProperty("channelType", 4);
                JsonObject recharge = new JsonObject();
                // type 1: recharged in the app, no outside page
                recharge.addProperty("type", 1);
                recharge.addProperty("goTo", "");
                data.add("reChargeBean", recharge);
                JsonObject answer = ack("200");
                answer.add("data", data);
                return ok(answer);
            }
        });
        server.createContext("/iot/getPackageList", new JsonHandler() {
            @Override
            Reply handle(JsonObject params) throws Missing {
                LteCards.Card card = cards.card(need(params, "eseeid"));
                if (card == null) {
                    return ok(ack("506"));
                }
                JsonArray list = new JsonArray();
                synchronized (cards) {
                    for (LteCards.CardPackage item : card.packages) {
                        JsonObject bean = new JsonObject();
                        bean.addProperty("packageName", item.name);
                        bean.addProperty("totalFlow", item.totalFlow);
                        bean.addProperty("startTime", item.startTime);
                        bean.addProperty("stopTime", item.stopTime);
                        bean.addProperty("status", item.status);
                        list.add(bean);
                    }
                }
                JsonObject answer = ack("200");
                answer.add("data", list);
                return ok(answer);
            }
        });
        server.createContext("/iot/unlockCard", new JsonHandler() {
            @Override
            Reply handle(JsonObject params) throws Missing {
                LteCards.Card card = cards.card(need(params, "eseeid"));
                if (card == null) {
                    return ok(ack("506"));
                }
                card.cardStatus = LteCards.STATUS_NORMAL;
                return ok(ack("200"));
            }
        });
        server.createContext("/iot/getOtherCardImg", new JsonHandler() {
            @Override
            Reply handle(JsonObject params) throws Missing {
                need(params, "type");
                JsonObject answer = new JsonObject();
                answer.addProperty("img_url", baseUrl + OTHER_CARD_IMG_PATH);
                return ok(answer);
            }
        });
        server.createContext(OTHER_CARD_IMG_PATH, exchange -> {
            byte[] bytes = Png.solid(320, 120, 0xFF1E88E5);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static JsonObject ack(String ack) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ack", ack);
        return answer;
    }
}
