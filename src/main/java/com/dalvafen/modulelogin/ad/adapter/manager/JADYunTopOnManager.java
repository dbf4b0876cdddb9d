/*
 * Keeps one process-wide instance that starts the JADYun ad SDK once and reports its name and
 * version to the TopOn adapters. initSDK first defers to the base manager's check. It then uses
 * the shared mInit flag, under a class lock, so only the first caller fetches the OAID and builds
 * the SDK config on the main thread; every accepted caller gets onSuccess.
 */
package com.dalvafen.modulelogin.ad.adapter.manager;

import android.content.Context;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.melsario.JAGatherAd.api.MobileInfo;
import com.melsario.JAGatherAd.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JADYunTopOnManager extends BaseTopOnManager {

    private static JADYunTopOnManager mInstance;

    private final List<IInitListener> mPendingListeners = new ArrayList<>();

    private volatile boolean mSdkReady;

    /**
     * Lazily creates the singleton with a check, a class lock and a second check, so concurrent
     * first calls end up with one instance.
     */
    public static JADYunTopOnManager getInstance() {
        if (mInstance == null) {
            synchronized (JADYunTopOnManager.class) {
                if (mInstance == null) {
                    mInstance = new JADYunTopOnManager();
                }
            }
        }
        return mInstance;
    }

    private JADYunTopOnManager() {

    }

    @Override
    public boolean initSDK(Context context, Map<String, Object> serverExtrasMap, Map<String, Object> localExtrasMap, IInitListener
            initListener) {
        // A false result from the base check is returned as is, and the listener is not called
        // here.
        if (!super.initSDK(context, serverExtrasMap, localExtrasMap, initListener)) {
            return false;
        }
        if (mInit && mSdkReady) {
            if (initListener != null) {
                initListener.onSuccess();
            }
        } else {
            synchronized (JADYunTopOnManager.class) {
                if (!mInit) {
                    // mInit is set before the SDK is set up, so later callers do not start it
                    // again. The OAID lookup and JADYunSdk.init run asynchronously, and
                    // listeners get onSuccess once JADYunSdk.init has run.
                    mInit = true;
                    MobileInfo.obtainOaid(context, oaid -> Utils.switchMainThread(() -> {
                        JADYunSdkConfig config = new JADYunSdkConfig.Builder().setAppId(mAppId).setEnableLog(false).setPrivateController
                                (new JADPrivateController() {
                                    @Override
                                    public String getOaid() {
                                        return oaid;
                                    }
                                }).build();
                        JADYunSdk.init(context, config);
                        notifyPendingListeners();
                    }));
                }
                if (initListener != null) {
                    if (mSdkReady) {
                        initListener.onSuccess();
                    } else {
                        mPendingListeners.add(initListener);
                    }
                }
            }
        }
        return true;
    }

    private void notifyPendingListeners() {
        List<IInitListener> listeners;
        synchronized (JADYunTopOnManager.class) {
            mSdkReady = true;
            listeners = new ArrayList<>(mPendingListeners);
            mPendingListeners.clear();
        }
        for (IInitListener listener : listeners) {
            listener.onSuccess();
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        return JADYunSdk.getSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return "JADYun";
    }
}
