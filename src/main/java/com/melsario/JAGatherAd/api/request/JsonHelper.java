/*
 * Hands each conversion straight to the mediation core's JsonUtils, adding no checks or error
 * handling of its own.
 */
package com.melsario.JAGatherAd.api.request;

import mediation.sdk.core.internal.net.request.JsonUtils;

/**
 * JSON of the SDK's beans.
 */
public class JsonHelper {
    public static <T> T fromJson(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }
}
