/*
 * Starts the iFLY ad SDK for the TopOn adapters through one shared instance. The base check needs
 * a context and a non-empty app id. After that, the SDK is started once with the application
 * context.
 */
package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;

import com.shu.priory.IFLYAdSDK;

import java.util.Map;

/**
 * Starts the iFLY ad SDK once for the TopOn adapters.
 */
public class KdToponManager extends BaseTopOnManager {

    private static KdToponManager mInstance;

    public static synchronized KdToponManager getInstance() {
        if (mInstance == null) {
            mInstance = new KdToponManager();
        }
        return mInstance;
    }

    private KdToponManager() {
    }

    @Override
    public boolean initSDK(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> localExtrasMap,
                           IInitListener initListener) {
        // When the base check fails, it has already sent onFailed, so no second callback follows
        // here.
        if (!super.initSDK(context, serverExtrasMap, localExtrasMap, initListener)) {
            return false;
        }
        // The class lock and mInit let only the first caller start the SDK. Later callers skip
        // straight to onSuccess.
        synchronized (KdToponManager.class) {
            if (!mInit) {
                mInit = true;
                IFLYAdSDK.init(context.getApplicationContext());
            }
        }
        if (initListener != null) {
            initListener.onSuccess();
        }
        return true;
    }

    @Override
    public String getNetworkSDKVersion() {
        return IFLYAdSDK.getVersion();
    }

    @Override
    public String getNetworkName() {
        return "Kd";
    }
}
