/*
 * Stand-in for the vendor's API server: the advertisement images and pages (part of the
 * ApiServer stand-in).
 */
package com.stub.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * GET /adv/&lt;id&gt;.png gives an advertisement's image, /adv/&lt;id&gt;.html the page its click
 * opens; anything else is 404.
 */
final class AdvertisementFileHandler implements HttpHandler {

    private final ApiState mState;

    AdvertisementFileHandler(ApiState state) {
        mState = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(AdvertisementHandler.FILES_PATH.length());
        int dot = name.lastIndexOf('.');
        ApiState.Advertisement advertisement = null;
        if (dot > 0 && "GET".equals(exchange.getRequestMethod())) {
            try {
                advertisement = mState.advertisement(Integer.parseInt(name.substring(0, dot)));
            } catch (NumberFormatException ignored) {
                // not an advertisement id
            }
        }
        String type = dot > 0 ? name.substring(dot + 1) : "";
        byte[] bytes;
        String contentType;
        if (advertisement != null && "png".equals(type)) {
            bytes = mState.advertisementImage(advertisement);
            contentType = "image/png";
        } else if (advertisement != null && "html".equals(type)) {
            // The click page is a fixed heading naming the advertisement id, not an advertiser's
            // landing page.
            bytes = ("<!DOCTYPE html><html><head><title>Advertisement " + advertisement.id
                    + "</title></head><body><h1>Advertisement " + advertisement.id
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
