package com.dalvafen.bussiness.ad;

/**
 * The ad placements of the app; the name is the prefix (without its underscore) of the
 * placement keys in an ad configuration, e.g. "splash" for "splash_limit_num".
 */
public enum ADTYPE {
    SPLASH("splash"),
    NATIVE("native"),
    INTERSTITIAL("interstitial"),
    CLOUD_REWARD("cloud_reward"),
    DEV_INTERACT("dev_interact"),
    PRE_INTERACT("pre_interact"),
    ALARM_NATIVE("alarm_native"),
    AD_FREE_REWARD("ad_free_reward"),
    FIRST_SCREEN_INTER("first_screen_inter");

    private final String mName;

    ADTYPE(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
