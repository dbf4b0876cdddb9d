package com.melsario.JAGatherAd.channel.bd.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;

/**
 * Starts the Baidu ad SDK with the adapter's app id.
 */
public class BDUtils {

    /**
     * @return false, after the adapter reported the failure, without an app id or activity
     */
    public static boolean initBDAccount(BaseAdapter<?> adapter) {
        Activity activity = adapter.getActivity();
        String appId = adapter.getAppID();
        if (activity == null || TextUtils.isEmpty(appId)) {
            adapter.handleFailed(20000, "baidu app id is empty");
            return false;
        }
        if (!appId.equals(BDAdConfig.getAppsid())) {
            new BDAdConfig.Builder().setAppsid(appId).build(activity.getApplicationContext()).init();
        }
        return true;
    }
}
