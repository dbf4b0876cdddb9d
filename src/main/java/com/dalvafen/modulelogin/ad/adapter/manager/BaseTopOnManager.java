package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Starts one ad network for the TopOn custom adapters: the base check takes the network's app id
 * from the server extras ("app_id"); each manager keeps whether its network is started.
 */
public abstract class BaseTopOnManager {

    public static final String KEY_APP_ID = "app_id";

    protected String mAppId;
    protected boolean mInit;

    public interface IInitListener {
        void onSuccess();

        void onFailed(String errMsg);
    }

    /**
     * @return false, after telling the listener, when the context or the app id is missing
     */
    public boolean initSDK(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> localExtrasMap,
                           IInitListener initListener) {
        Object appId = serverExtrasMap != null ? serverExtrasMap.get(KEY_APP_ID) : null;
        if (context == null || appId == null || TextUtils.isEmpty(String.valueOf(appId))) {
            if (initListener != null) {
                initListener.onFailed("app_id is empty!");
            }
            return false;
        }
        mAppId = String.valueOf(appId);
        return true;
    }

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();
}
