/*
 * Chooses the ad server environment and builds request URLs from it. When the class initializes,
 * loadServer reads the saved choice from CacheHelper under "cache_server" as JSON and falls back
 * to FORMAL if nothing parses. The root URL is the system property "jagatherad.server.root" when
 * set, else that server's url and port; the bidding URL follows the root. setServer updates the
 * field and persists the choice so later loads read it back.
 */
package com.melsario.JAGatherAd.base.http.base;

import mediation.sdk.core.internal.net.request.JsonUtils;
import mediation.sdk.core.internal.storage.cache.CacheHelper;

public class Constants {
    // 服务器 正式/测试
    public static ServerEnum server = loadServer();
    public static final String baseUrl = server.url;
    public static String serverRoot = System.getProperty("jagatherad.server.root", Constants.baseUrl + server.port);
    public static String biddingRequestUrl = serverRoot + "advertising/v1/bidding/biddingRequest"; //参竞请求url
    /**
     * Unlike the other URLs this is a relative path; while isDebugEnabled returns false it is
     * "advertising/v1.3/strategy/list".
     */
    public final static String strategyListUrl = (Constants.isDebugEnabled() ? "detail/" : "advertising/") + Constants.apiVersion() + "/strategy/list";//获取广告策略url

    public static ServerEnum loadServer() {
        ServerEnum serverEnum = JsonUtils.fromJson(CacheHelper.getInstance().get("cache_server"), ServerEnum.class);
        if (serverEnum == null) {
            serverEnum = ServerEnum.FORMAL;
        }
        server = serverEnum;
        return server;
    }

    public static boolean isTestServer() {
        // Any environment other than FORMAL, that is BETA or GREY, counts as a test server.
        return !ServerEnum.FORMAL.equals(server);
    }


    public static void setServer(ServerEnum server) {
        Constants.server = server;
        CacheHelper.getInstance().put("cache_server", JsonUtils.toJson(server));
    }

    public static boolean isDebugEnabled() {
        return false;
    }

    public static String apiVersion() {
        return "v1.3";
    }


    public enum ServerEnum {
        FORMAL("https://ads-sdk.adserver.example:", "9300/"),
        BETA("http://ad-uat.adserver.example:", "9200/"),
        GREY("https://ads-sdk.adserver.example:", "19300/"),
        ;
        public final String url;
        public final String port;

        ServerEnum(String url, String port) {
            this.url = url;
            this.port = port;
        }
    }
}
