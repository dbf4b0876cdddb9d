package com.melsario.JAGatherAd.api.Constant;

/**
 * The SDK's process-wide switches.
 */
public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    /** Whether the SDK writes its log. */
    public boolean enableLog;

    public static AdsManager getInstance() {
        return INSTANCE;
    }
}
