/*
 * Stand-in for the vendor's API server: the web login page that getCognitoUrl points to (part of
 * the ApiServer stand-in).
 */
package com.stub.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * GET shows a sign-in form (account and password) that posts back here. A POST with a right
 * account and password answers a page whose only &lt;pre&gt; holds the login answer as one line
 * of JSON, {"access_token":..., "expire_in":seconds, "email":account}, which the app's web view
 * reads from the page; a wrong one shows the form again with a message.
 */
final class WebLoginHandler implements HttpHandler {

    static final String PATH = "/oauth/login";

    private static final Gson GSON = new Gson();

    private final ApiState mState;

    WebLoginHandler(ApiState state) {
        mState = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String page;
        if ("GET".equals(exchange.getRequestMethod())) {
            page = form("", null);
        } else if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> fields = formFields(JsonHandler.readAll(exchange.getRequestBody()));
            String user = fields.get("user");
            String password = fields.get("password");
            ApiState.Result<ApiState.Session> result = user == null || user.isEmpty()
                    ? null : mState.login(user, password);
            if (result != null && result.isOk()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("access_token", result.value.token);
                answer.addProperty("expire_in", ApiState.TOKEN_LIFETIME_SECONDS);
                answer.addProperty("email", result.value.userName);
                // Gson escapes < > & in strings, so the JSON reads back from the page unchanged.
                page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Signed in</title>"
                        + "</head><body><pre>" + GSON.toJson(answer) + "</pre></body></html>";
            } else {
                page = form(user == null ? "" : user, "Wrong account or password.");
            }
        } else {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String form(String user, String error) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title>"
                + "</head><body><h1>Sign in</h1>"
                + (error == null ? "" : "<p>" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"" + PATH + "\">"
                + "<p><label>Account <input type=\"text\" name=\"user\" value=\"" + escape(user) + "\"></label></p>"
                + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
                + "<p><button type=\"submit\">Sign in</button></p>"
                + "</form></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /**
     * The fields of an application/x-www-form-urlencoded body.
     */
    private static Map<String, String> formFields(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }
}
