package com.bravora.commonutils.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * The one Gson instance the modules share for reading and writing server, page and cache JSON.
 */
public class JAGson {

    private static final JAGson INSTANCE = new JAGson();

    private final Gson mGson = new Gson();

    public static JAGson getInstance() {
        return INSTANCE;
    }

    /**
     * Parses the JSON into an object of the class; throws JsonSyntaxException on malformed text
     * and returns null for empty text.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    /**
     * Parses the JSON into an object of the type, e.g. a List of beans from a TypeToken.
     */
    public <T> T fromJson(String json, Type type) {
        return mGson.fromJson(json, type);
    }

    /**
     * Turns an already parsed JSON tree into an object of the class.
     */
    public <T> T fromJson(JsonElement json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    public String toJson(Object src) {
        return mGson.toJson(src);
    }
}
