/*
 * Stand-in for the vendor's API server (the host that VRCamOpenApi.getHostName() names). A small
 * in-memory HTTP server on 127.0.0.1 that answers the endpoints the app calls, keeping its data
 * in an ApiState. Start it, then set the system property "vrcam.api.host" to baseUrl().
 * It sends nothing anywhere: verification codes go to an outbox that a run reads with
 * lastVerifyCode, and the WeChat side of a WeChat login is played by authorizeWeChat.
 */
package com.stub.apiserver;

import android.content.Context;
import android.content.Intent;

import com.stub.push.PushProvider;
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
    private final DeviceState mDevices = new DeviceState();
    private final LteCards mLteCards = new LteCards(mDevices);
    private final ServiceProviders mServiceProviders = new ServiceProviders();
    private final PersonState mPerson = new PersonState(mState);
    private final CloudStore mCloud = new CloudStore(mState);
    private AlarmMessageHandler mAlarms;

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
        DeviceHandlers.register(mServer, mState, mDevices);
        PersonHandlers.register(mServer, mState, mPerson);
        mServer.createContext("/share/getShareList", new ShareListHandler(mState, mDevices));
        mServer.createContext("/user/getAdvertisementUrl", new AdvertisementHandler(mState, mBaseUrl));
        mServer.createContext("/cloud/customApp", new CustomAppHandler(mState));
        mServer.createContext(AdvertisementHandler.FILES_PATH, new AdvertisementFileHandler(mState));
        mServer.createContext("/user/login", new LoginHandler(mState));
        mServer.createContext("/user/getRegisterVerifyCode", new RegisterCodeHandler(mState, false));
        mServer.createContext("/user/resendRegisterVerifyCode", new RegisterCodeHandler(mState, true));
        mServer.createContext("/user/setUserPassword", new SetUserPasswordHandler(mState));
        mServer.createContext("/user/getResetPwdVerifyCode", new ResetCodeHandler(mState));
        mServer.createContext("/user/resetPwdByVerifyCode", new ResetPasswordHandler(mState));
        mServer.createContext("/user/getCognitoUrl", new CognitoUrlHandler(mBaseUrl));
        mServer.createContext(WebLoginHandler.PATH, new WebLoginHandler(mState));
        mServer.createContext("/user/getWeChatInfo", new WeChatInfoHandler(mState));
        mServer.createContext("/user/loginByOAuth", new OAuthLoginHandler(mState));
        mServer.createContext("/device/getPushNodeServer", new PushNodeHandler());
        mServer.createContext(FirmwareUrlHandler.PATH, new FirmwareUrlHandler(mDevices, mBaseUrl));
        mAlarms = AlarmMessageHandler.register(mServer, mState, mDevices, mBaseUrl);
        mServer.createContext("/device/getSessionId", new QrSessionHandler(mState));
        LteHandlers.register(mServer, mLteCards, mBaseUrl);
        ShareHandlers.register(mServer, mState, mDevices, mBaseUrl);
        ServiceProviderHandlers.register(mServer, mState, mServiceProviders);
        CloudHandlers.register(mServer, mState, mDevices, mCloud);
        CloudRecordHandlers.register(mServer, mState, mDevices, mCloud, mBaseUrl);
        mDevices.setCloud(mCloud);
        mServer.createContext(HelpPageHandler.PATH, new HelpPageHandler(mState));
    }

    /**
     * "http://127.0.0.1:&lt;port&gt;", without a trailing slash.
     */
    public String baseUrl() {
        return mBaseUrl;
    }

    /**
     * The outbox: the last verification code (six digits) sent to an account name, for
     * registering or for a password reset, or to a phone number or mail address, for binding or
     * unbinding it; null when none was sent.
     */
    public String lastVerifyCode(String userName) {
        ApiState.SentCode sent = mState.lastSent(userName);
        return sent == null ? mPerson.lastCode(userName) : sent.code;
    }

    /**
     * Plays the WeChat app: the WeChat user named weChatAccount agrees to log in to the app. The
     * answer is the authorization code that a SendAuth.Resp hands to the app; the server accepts
     * it once, within ten minutes. The same name is the same WeChat user on every call.
     */
    public String authorizeWeChat(String weChatAccount) {
        return mState.authorizeWeChat(weChatAccount);
    }

    /**
     * Moves the server's clock on, so that verification codes (10 minutes), WeChat codes and
     * tokens (2 hours) and access tokens (7 days) expire without waiting.
     */
    public void advanceClock(long seconds) {
        mState.advanceClock(seconds);
    }

    /**
     * The device side: seed an account's devices (seedAccount, addDevice), shares, groups and
     * the newest firmware here.
     */
    public DeviceState devices() {
        return mDevices;
    }

    /**
     * An alarm of a device's channel (counting from 0), as the vendor's cloud takes it from the
     * camera: kept now as the device's alarm message of type eventType, then pushed to the app with
     * the alert text through the push provider ({@link PushProvider#deliver}).
     *
     * @return the intent the push service was started with
     */
    public Intent alarm(Context context, String eseeid, int channel, String eventType, String alert) {
        mAlarms.add(eseeid, channel, eventType, System.currentTimeMillis() / 1000);
        return PushProvider.deliver(context, eseeid, channel, eventType, alert);
    }

    /**
     * The 4G cards of devices (addCard) that the IoT endpoints answer from.
     */
    public LteCards lteCards() {
        return mLteCards;
    }

    /**
     * The service providers of the service map; approve or reject a registration here.
     */
    public ServiceProviders serviceProviders() {
        return mServiceProviders;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * The cloud storage: exchange codes (addExchangeCode), the services and the unpaid orders of
     * an account.
     */
    public CloudStore cloud() {
        return mCloud;
    }

    /**
     * The phone number (mail false) or mail address bound to an account, or null.
     */
    public String boundTo(String userName, boolean mail) {
        return mPerson.bound(userName, mail);
    }
}
