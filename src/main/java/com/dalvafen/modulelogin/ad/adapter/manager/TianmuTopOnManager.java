package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;

import com.tianmu.TianmuSDK;

import java.util.Map;

/**
 * Starts the Tianmu ad SDK once per manager for the TopOn adapters; each subclass keeps its own
 * instance and whether it has started the SDK.
 */
public abstract class TianmuTopOnManager extends BaseTopOnManager {

    @Override
    public boolean initSDK(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> localExtrasMap,
                           IInitListener initListener) {
        if (!super.initSDK(context, serverExtrasMap, localExtrasMap, initListener)) {
            return false;
        }
        synchronized (getClass()) {
            if (!mInit) {
                mInit = true;
                TianmuSDK.getInstance().init(context.getApplicationContext(), mAppId);
            }
        }
        if (initListener != null) {
            initListener.onSuccess();
        }
        return true;
    }

    @Override
    public String getNetworkSDKVersion() {
        return TianmuSDK.getInstance().getSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return "Tianmu";
    }
}
