/*
 * Stand-in for the com.juan.base JSON helper (not served): the called members only, done with
 * Gson.
 */
package com.juan.base.utils.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static List<String> fromJsonToStringList(String json) {
        return GSON.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static <K, V> Map<K, V> fromJsonToMap(String json, Class<K> keyType, Class<V> valueType) {
        return GSON.fromJson(json, TypeToken.getParameterized(Map.class, keyType, valueType).getType());
    }
}
