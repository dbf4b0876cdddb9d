/*
 * Stand-in for the vendor's API server: the common part of its JSON endpoints (part of the
 * ApiServer stand-in).
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a POSTed JSON object, lets the endpoint answer it and writes the answer as JSON.
 */
abstract class JsonHandler implements HttpHandler {

    /**
     * error number of a call with a missing or malformed parameter (the numbers are shared with
     * the app, in ServerErrorCodeToString)
     */
    static final int ERROR_BAD_PARAMETER = ServerErrorCodeToString.ERROR_BAD_PARAMETER;

    private static final Gson GSON = new Gson();

    /**
     * An endpoint's answer: the HTTP status and the object written as JSON.
     */
    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply refuse(int error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Reply(400, body);
    }

    /**
     * The refusal of a state call that was refused.
     */
    static Reply refuse(ApiState.Result<?> result) {
        return refuse(result.error, result.description);
    }

    static Reply missing(String name) {
        return refuse(ERROR_BAD_PARAMETER, name + " is missing");
    }

    /**
     * The answer of a change: {} when the state call was done, else its refusal.
     */
    static Reply done(ApiState.Result<?> result) {
        return result.isOk() ? ok(new JsonObject()) : refuse(result);
    }

    /**
     * A parameter the call cannot do without is missing; the call is answered with
     * {@link #missing(String)}.
     */
    static final class Missing extends Exception {
        final String name;

        Missing(String name) {
            super(name, null, false, false);
            this.name = name;
        }
    }

    /**
     * A parameter's text, as {@link #required(JsonObject, String)}; throws {@link Missing} when
     * there is none.
     */
    static String need(JsonObject params, String name) throws Missing {
        String value = required(params, name);
        if (value == null) {
            throw new Missing(name);
        }
        return value;
    }

    /**
     * A parameter's text, or null when it is missing, empty or not a plain value.
     */
    static String required(JsonObject params, String name) {
        String value = string(params, name);
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * A parameter's text, or null when it is missing or not a plain value.
     */
    static String string(JsonObject params, String name) {
        JsonElement element = params.get(name);
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    abstract Reply handle(JsonObject params) throws Missing;

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply = new Reply(405, null);
            } else {
                JsonElement body = new JsonParser().parse(readAll(exchange.getRequestBody()));
                reply = body.isJsonObject() ? answer(body.getAsJsonObject())
                        : refuse(ERROR_BAD_PARAMETER, "request body is not a JSON object");
            }
        } catch (JsonSyntaxException e) {
            reply = refuse(ERROR_BAD_PARAMETER, "request body is not JSON");
        }
        byte[] bytes = reply.body == null ? new byte[0]
                : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Reply answer(JsonObject params) {
        try {
            return handle(params);
        } catch (Missing e) {
            return missing(e.name);
        }
    }

    /**
     * A request body as UTF-8 text.
     */
    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
