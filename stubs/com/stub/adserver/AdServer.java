/*
 * Stand-in for the ad servers (the aggregation SDK's server and the ad exchanges its channels ask):
 * a small HTTP server on 127.0.0.1. Start it, then set the system property
 * "jagatherad.server.root" to baseUrl() (com.melsario.JAGatherAd.base.http.base.Constants reads
 * it). It answers a channel's ad request (/channel/<channel>/splash?slot=...) with one plain ad: an
 * image address, a price and report URLs (/report/...) that it writes down; a slot it is
 * told has no fill gets 404, and one told is empty gets an answer that holds no ad.
 */
package com.stub.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AdServer {
    /**
     * Every bid carries this fixed price, whatever the slot or channel, where a real exchange's
     * price varies from bid to bid.
     */
    public static final int PRICE = 150;

    private final HttpServer mServer;
    private final String mBaseUrl;
    private final Set<String> mNoFill = new HashSet<>();
    private final Set<String> mEmpty = new HashSet<>();
    private final List<String> mReports = new ArrayList<>();

    private AdServer(HttpServer server) {
        mServer = server;
        mBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static AdServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ad-server");
                thread.setDaemon(true);
                return thread;
            }
        }));
        AdServer adServer = new AdServer(server);
        server.createContext("/", adServer.new Handler());
        server.start();
        return adServer;
    }

    private static AdServer sShared;

    /**
     * The one server of this run, started on first use, with "jagatherad.server.root" pointing
     * at it (the SDK reads the setting once).
     */
    public static synchronized AdServer shared() throws IOException {
        if (sShared == null) {
            sShared = start();
            System.setProperty("jagatherad.server.root", sShared.baseUrl());
        }
        return sShared;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Ends in "/". */
    public String baseUrl() {
        return mBaseUrl;
    }

    public synchronized void setNoFill(String slot) {
        mNoFill.add(slot);
    }

    public synchronized void setEmpty(String slot) {
        mEmpty.add(slot);
    }

    private synchronized boolean isEmpty(String slot) {
        return mEmpty.contains(slot);
    }

    /** The report URLs called so far (path and query), in order. */
    public synchronized List<String> reports() {
        return new ArrayList<>(mReports);
    }

    private synchronized boolean isNoFill(String slot) {
        return slot == null || mNoFill.contains(slot);
    }

    private synchronized void report(String pathAndQuery) {
        mReports.add(pathAndQuery);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /** The one ad of a channel's answer, in that channel's own shape. */
    private String ad(String channel, String slot) {
        // Tracking URLs lead back to this server, which only records them in mReports and answers
        // with an empty body instead of counting an exposure or a click.
        String report = mBaseUrl + "report/" + channel + "/";
        String image = mBaseUrl + "image.png";
        if ("adinall".equals(channel)) {
            return "{\"ads\":[{\"imgurl\":\"" + image + "\",\"clickurl\":\"" + mBaseUrl + "landing\",\"price\":" + PRICE
                    + ",\"adct\":1,\"imgtracking\":[\"" + report + "expose?slot=" + slot + "\"],"
                    + "\"thclkurl\":[\"" + report + "click?slot=" + slot + "\"]}]}";
        }
        String expose = "[\"" + report + "expose?slot=" + slot + "&price=__PRICE__\"]";
        String click = "[\"" + report + "click?slot=" + slot + "\"]";
        String win = "\"" + report + "win?slot=" + slot + "&price=__PRICE__\"";
        String landing = "\"" + mBaseUrl + "landing\"";
        if ("zx".equals(channel)) {
            return "{\"ads\":[{\"price\":" + PRICE + ",\"lp\":" + landing + ",\"image\":{\"url\":\"" + image
                    + "\"},\"nurl\":" + win + ",\"pm\":" + expose + ",\"cm\":" + click + ",\"interact_type\":2}]}";
        }
        if ("fancy".equals(channel)) {
            return "{\"seatbid\":[{\"bid\":[{\"adm\":{\"img\":[{\"url\":\"" + image + "\"}],\"land\":" + landing
                    + "},\"nurl\":" + win + ",\"price\":" + PRICE + ",\"imp_trackers\":" + expose
                    + ",\"click_trackers\":" + click + "}]}]}";
        }
        if ("pdd".equals(channel)) {
            return "{\"seatbid\":[{\"bid\":[{\"adm\":{\"image_url\":[\"" + image + "\"]},\"click_url\":" + landing
                    + ",\"price\":" + PRICE + ",\"nurl\":" + win.replace("__PRICE__", "%%PRICE%%")
                    + ",\"iurl\":" + expose.replace("__PRICE__", "%%PRICE%%") + ",\"curl\":" + click + "}]}]}";
        }
        if ("ruangao".equals(channel) || "wm".equals(channel)) {
            return "{\"ad\":{\"image\":\"" + image + "\",\"landing\":" + landing + ",\"price\":" + PRICE
                    + ",\"win\":" + win + ",\"expose\":" + expose + ",\"click\":" + click + "}}";
        }
        return null;
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            int code = 200;
            String type = "application/json";
            if (path.startsWith("/report/")) {
                report(exchange.getRequestURI().toString());
                body = new byte[0];
            } else if (path.startsWith("/channel/")) {
                String channel = path.split("/")[2];
                String slot = query(exchange, "slot");
                // Whether a slot is served depends only on setNoFill and setEmpty, not on any
                // auction; an unknown channel also gets the 404 no-fill answer.
                String ad = isNoFill(slot) ? null : isEmpty(slot) ? "{}" : ad(channel, slot);
                if (ad == null) {
                    code = 404;
                    body = "no fill".getBytes(StandardCharsets.UTF_8);
                } else {
                    body = ad.getBytes(StandardCharsets.UTF_8);
                }
            } else {
                code = 404;
                body = new byte[0];
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        }
    }
}
