/*
 * Stand-in for the vendor's API server: the help and feedback web page (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * GET /help/helpAndFeedback?access_token=..&amp;app_bundle=..: a plain HTML page of help topics and
 * a feedback form with a picture field. Its script talks to the app's bridge "androidNative": it
 * asks for the ODM settings (getODMData, answered by calling getODM) and goes back with goback.
 * 403 for an unknown or expired token.
 */
final class HelpPageHandler implements HttpHandler {

    static final String PATH = "/help/helpAndFeedback";

    private final ApiState mState;

    HelpPageHandler(ApiState state) {
        mState = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String token = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("access_token=")) {
                    token = URLDecoder.decode(pair.substring("access_token=".length()), "UTF-8");
                }
            }
        }
        boolean known = token != null && mState.accountOfToken(token) != null;
        byte[] page = (known ? PAGE : "<html><body>Not signed in</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 403, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    private static final String PAGE = "<!DOCTYPE html>\n<html><head><title>Help and feedback</title>\n"
            + "<script>\n"
            + "function getODM(odm) { if (odm && odm.head_Bg) { document.body.style.borderTop = '8px solid #' + odm.head_Bg; } }\n"
            + "window.onload = function () { androidNative.getODMData(); androidNative.nativeDismissLoading(); };\n"
            + "</script></head>\n<body>\n"
            + "<h1>Help and feedback</h1>\n"
            + "<ul><li>The camera is offline: check its power and its network.</li>\n"
            + "<li>No alarm messages: turn on motion detection in the device settings.</li></ul>\n"
            + "<form><textarea name=\"question\"></textarea>\n"
            + "<input type=\"file\" name=\"picture\" accept=\"image/*\">\n"
            + "<button type=\"button\" onclick=\"androidNative.goback()\">Back</button></form>\n"
            + "</body></html>\n";
}
