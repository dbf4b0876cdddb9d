/*
 * Stand-in for the OPPO (com.heytap.msp.mobad) ad SDK (not served): the called members only.
 * Loads the plain placeholder ad of com.stub.ads.PlaceholderAd, or fails with no fill for a slot
 * declared so.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private String mAppId;

    public interface IInitListener {
        void onSuccess();

        void onFailed(String reason);
    }

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, IInitListener listener) {
        mAppId = appId;
        listener.onSuccess();
    }

    public String getSdkVerName() {
        return "stand-in 1.0";
    }
}
