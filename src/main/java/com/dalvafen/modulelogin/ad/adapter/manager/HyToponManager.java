package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;

import com.tianmu.TianmuSDK;

import java.util.Map;

/**
 * Starts the Tianmu ad SDK once for the TopOn reward adapter, with the reward app id.
 */
public class HyToponManager extends BaseTopOnManager {

    private static HyToponManager mInstance;

    public static synchronized HyToponManager getInstance() {
        if (mInstance == null) {
            mInstance = new HyToponManager();
        }
        return mInstance;
    }

    private HyToponManager() {
    }

    @Override
    public boolean initSDK(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> localExtrasMap,
                           IInitListener initListener) {
        if (!super.initSDK(context, serverExtrasMap, localExtrasMap, initListener)) {
            return false;
        }
        synchronized (HyToponManager.class) {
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
