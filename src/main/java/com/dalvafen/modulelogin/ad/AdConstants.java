package com.dalvafen.modulelogin.ad;

/**
 * Ad platform codes and factory names, and the keys of the local extras that the app hands the
 * TopOn adapters.
 */
public class AdConstants {
    public static final int PLATFORM_TOPON = 1;
    public static final String FACTORY_TOPON = "TopOn";
    public static final int PLATFORM_YR = 2;
    public static final String FACTORY_YR = "YrAd";

    /**
     * Local extra holding the Context (an Activity) that a native adapter loads with.
     */
    public static final String TOPON_LOCAL_MAP_KEY_CONTEXT = "topon_local_map_key_context";
}
