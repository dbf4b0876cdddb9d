/*
 * Stand-in for the vendor's API server: the cloud/customApp endpoint (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.google.gson.JsonObject;

/**
 * Answers the display flags of an app bundle: {"custom_display":..., "cloud_pay":..., "IOT4G":...}.
 * Needs app_bundle.
 */
final class CustomAppHandler extends JsonHandler {

    private final ApiState mState;

    CustomAppHandler(ApiState state) {
        mState = state;
    }

    @Override
    Reply handle(JsonObject params) {
        String bundle = string(params, "app_bundle");
        if (bundle == null || bundle.isEmpty()) {
            return refuse(ERROR_BAD_PARAMETER, "app_bundle is missing");
        }
        ApiState.CustomApp customApp = mState.customApp();
        JsonObject answer = new JsonObject();
        answer.addProperty("custom_display", customApp.customDisplay);
        answer.addProperty("cloud_pay", customApp.cloudPay);
        answer.addProperty("IOT4G", customApp.iot4g);
        return ok(answer);
    }
}
