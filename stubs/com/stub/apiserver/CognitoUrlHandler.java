/*
 * Stand-in for the vendor's API server: the user/getCognitoUrl endpoint (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Answers the address of the web login page that {@link WebLoginHandler} serves:
 * {"point_url":...}. Needs app_bundle.
 */
final class CognitoUrlHandler extends JsonHandler {

    private final String mBaseUrl;

    CognitoUrlHandler(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Override
    Reply handle(JsonObject params) throws Missing {
        need(params, "app_bundle");
        JsonObject answer = new JsonObject();
        answer.addProperty("point_url", mBaseUrl + WebLoginHandler.PATH);
        return ok(answer);
    }
}
