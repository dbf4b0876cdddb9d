/*
 * Stand-in for the vendor's API server: the user/getAdvertisementUrl endpoint (part of the
 * ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Answers the advertisements of one position of the app:
 * {"list":[{"img_loadurl":..., "img_skipurl":...}]}. The image and the page a click opens are
 * served by {@link AdvertisementFileHandler}. Needs app_bundle; position "" is the splash screen.
 */
final class AdvertisementHandler extends JsonHandler {

    static final String FILES_PATH = "/adv/";

    private final ApiState mState;
    private final String mBaseUrl;

    AdvertisementHandler(ApiState state, String baseUrl) {
        mState = state;
        mBaseUrl = baseUrl;
    }

    @Override
    Reply handle(JsonObject params) {
        String bundle = string(params, "app_bundle");
        if (bundle == null || bundle.isEmpty()) {
            return refuse(ERROR_BAD_PARAMETER, "app_bundle is missing");
        }
        String position = string(params, "position");
        JsonArray list = new JsonArray();
        for (ApiState.Advertisement advertisement : mState.advertisements(position == null ? "" : position)) {
            JsonObject item = new JsonObject();
            item.addProperty("img_loadurl", mBaseUrl + FILES_PATH + advertisement.id + ".png");
            item.addProperty("img_skipurl", mBaseUrl + FILES_PATH + advertisement.id + ".html");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return ok(answer);
    }
}
