/*
 * Holds the server-sent ad platform code and DetailParameter in memory and mirrors them to the
 * persisted ad settings. Subclasses call restoreServerCache to reload the last stored value, and
 * storeServerCache replaces both the in-memory and the persisted copy.
 */
package com.dalvafen.modulelogin.ad.bean;

import com.juan.base.utils.util.JsonUtils;
import com.dalvafen.http.pojo.user.DetailParameter;
import com.bravora.commonutils.cache.GlobalCache;

public class CommonAdexPoseCache {

    /**
     * Persisted as JSON in the AD settings cache.
     */
    private ServerCache serverCache;

    public DetailParameter getDetailParameter() {
        if (serverCache == null) {
            return null;
        }

        return serverCache.detailParameter;
    }

    /**
     * Returns 0 when nothing has been stored or restored.
     */
    public int getPlatform() {
        if (serverCache == null) {
            return 0;
        }

        return serverCache.platform;
    }

    protected void restoreServerCache() {
        try {
            String json = GlobalCache.getADSetting().getSplashBiddingAdParseCache();
            // A read or parse failure is swallowed and leaves serverCache as it was, so the
            // getters fall back to null and 0.
            serverCache = JsonUtils.fromJson(json, ServerCache.class);
        } catch (Exception e) {
        }
    }

    public void storeServerCache(int platform, DetailParameter detailParameter) {
        // 缓存服务端给的设备参数
        serverCache = new ServerCache(platform, detailParameter);
        // 保存缓存
        GlobalCache.getADSetting().putSplashBiddingAdParseCache(JsonUtils.toJson(serverCache));
    }

    private static class ServerCache {
        DetailParameter detailParameter;
        int platform;
        public ServerCache(int platform, DetailParameter detailParameter) {
            this.platform = platform;
            this.detailParameter = detailParameter;
        }

    }
}
