package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;

import com.tianmu.TianmuSDK;

import java.util.Map;

/**
 * Starts the Tianmu ad SDK once for the TopOn adapters.
 */
public class TmTopOnManager extends BaseTopOnManager {

    private static TmTopOnManager mInstance;

    public static synchronized TmTopOnManager getInstance() {
        if (mInstance == null) {
            mInstance = new TmTopOnManager();
        }
        return mInstance;
    }

    private TmTopOnManager() {
    }

    @Override
    public boolean initSDK(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> localExtrasMap,
                           IInitListener initListener) {
        if (!super.initSDK(context, serverExtrasMap, localExtrasMap, initListener)) {
            return false;
        }
        synchronized (TmTopOnManager.class) {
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
