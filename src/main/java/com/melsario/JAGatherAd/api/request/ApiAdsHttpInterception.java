package com.melsario.JAGatherAd.api.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Which channel each report URL belongs to, so that the request interception knows whose it is.
 */
public class ApiAdsHttpInterception {
    private static final Map<String, String> CHANNELS = new HashMap<>();

    public static synchronized void add(String url, String channel) {
        if (url != null) {
            CHANNELS.put(url, channel);
        }
    }
}
