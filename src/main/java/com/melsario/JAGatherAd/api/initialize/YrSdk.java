/*
 * Holds the application and app id in static fields for the SDK to read later. initialize stores
 * them and answers success at once, or answers failure with code -1 and returns when the
 * application is null; a null response is allowed in both cases.
 */
package com.melsario.JAGatherAd.api.initialize;

import android.app.Application;

/**
 * Starts the ad SDK: the app's ids and whether personalised ads are allowed.
 */
public class YrSdk {

    public enum PersonalStateEnum {
        PERSONAL_ENABLE, PERSONAL_DISABLE
    }

    public interface InitializeResponse {
        void success();

        void failure(int code, String msg);
    }

    private static Application sApplication;
    private static String sAppId;
    /**
     * Nothing in this class changes it, so getPersonalizedState returns PERSONAL_ENABLE.
     */
    private static PersonalStateEnum sPersonalState = PersonalStateEnum.PERSONAL_ENABLE;

    public static synchronized void initialize(Application application, String appId, String appKey,
                                               InitializeResponse response, String channel, String userId) {
        if (application == null) {
            if (response != null) {
                response.failure(-1, "application is null");
            }
            return;
        }
        sApplication = application;
        sAppId = appId;
        if (response != null) {
            response.success();
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static PersonalStateEnum getPersonalizedState() {
        return sPersonalState;
    }
}
