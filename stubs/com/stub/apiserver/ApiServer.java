/*
 * Stand-in for the vendor's API server (the host that VRCamOpenApi.getHostName() names). A small
 * in-memory HTTP server on 127.0.0.1 that answers the endpoints the app calls, keeping its data
 * in an ApiState. Start it, then set the system property "vrcam.api.host" to baseUrl().
 */
package com.stub.apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The API server: one handler per endpoint, all sharing one state. Requests are JSON objects
 * posted to /&lt;area&gt;/&lt;method&gt;; answers are JSON, with HTTP 200 for success and 400 with
 * error and error_description for a refused call.
 */
public final class ApiServer {

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final ApiState mState = new ApiState();

    private ApiServer(HttpServer server, ExecutorService executor) {
        mServer = server;
        mExecutor = executor;
        mBaseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort();
    }

    /**
     * Starts a server on a free port of 127.0.0.1.
     */
    public static ApiServer start() throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "api-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        ApiServer apiServer = new ApiServer(server, executor);
        apiServer.register();
        server.start();
        return apiServer;
    }

    private void register() {
        mServer.createContext("/user/getAdvertisementUrl", new AdvertisementHandler(mState, mBaseUrl));
        mServer.createContext("/cloud/customApp", new CustomAppHandler(mState));
        mServer.createContext(AdvertisementHandler.FILES_PATH, new AdvertisementFileHandler(mState));
    }

    /**
     * "http://127.0.0.1:&lt;port&gt;", without a trailing slash.
     */
    public String baseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }
}
