/*
 * Starts the OPPO ad SDK for the TopOn adapters through one shared instance. After the base app id
 * check, the SDK is started with that id. The listener hears the SDK's own answer asynchronously.
 */
package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;

import java.util.Map;

/**
 * Starts the OPPO ad SDK once for the TopOn adapters; a load waits for the SDK's answer.
 */
public class OppoTopOnManager extends BaseTopOnManager {

    private static OppoTopOnManager mInstance;

    public static synchronized OppoTopOnManager getInstance() {
        if (mInstance == null) {
            mInstance = new OppoTopOnManager();
        }
        return mInstance;
    }

    private OppoTopOnManager() {
    }

    @Override
    public boolean initSDK(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> localExtrasMap,
                           final IInitListener initListener) {
        if (!super.initSDK(context, serverExtrasMap, localExtrasMap, initListener)) {
            return false;
        }
        // Once a start has succeeded, later calls report success at once without calling the SDK.
        if (mInit) {
            if (initListener != null) {
                initListener.onSuccess();
            }
            return true;
        }
        // mInit is set only in the success callback. A call made while a start is pending, or
        // after a failure, asks the SDK to start again.
        MobAdManager.getInstance().init(context.getApplicationContext(), mAppId, new MobAdManager.IInitListener() {
            @Override
            public void onSuccess() {
                mInit = true;
                if (initListener != null) {
                    initListener.onSuccess();
                }
            }

            @Override
            public void onFailed(String reason) {
                if (initListener != null) {
                    initListener.onFailed(reason);
                }
            }
        });
        // True here means the start was requested, not that it succeeded; the result reaches the
        // listener later.
        return true;
    }

    @Override
    public String getNetworkSDKVersion() {
        return MobAdManager.getInstance().getSdkVerName();
    }

    @Override
    public String getNetworkName() {
        return "OPPO";
    }
}
