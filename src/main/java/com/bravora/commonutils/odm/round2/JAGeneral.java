package com.bravora.commonutils.odm.round2;

import java.util.List;

/**
 * The general section of the ODM configuration: app bundles, third-party login ids, personal
 * setting defaults, build info, push ids and teaching videos. Its top-level keys start with a
 * capital letter (APPInfo, UserSettings, ...), the keys inside them do not.
 */
public class JAGeneral {

    private APPInfoBean APPInfo;
    private UserSettingsBean UserSettings;
    private PersonSettingBean PersonSetting;
    private JABuildConfig.BuildConfigBean BuildConfig;
    private List<PushInfoBean> PushInfo;
    private List<TemoVideoBean> TemoVideo;
    /**
     * True when the app keeps snapshots and recordings (and offers them in the device menus).
     */
    private boolean supportScreenshots;
    /**
     * True when the app offers the devices' home mode (at home / away) in their settings.
     */
    private boolean supportHomeSet;
    /**
     * The ad platforms of the app, each with its app id, key and placement ids.
     */
    private List<AdvertBean> Advert;

    public APPInfoBean getAPPInfo() {
        return APPInfo;
    }

    public UserSettingsBean getUserSettings() {
        return UserSettings;
    }

    public PersonSettingBean getPersonSetting() {
        return PersonSetting;
    }

    public JABuildConfig.BuildConfigBean getBuildConfig() {
        return BuildConfig;
    }

    public List<PushInfoBean> getPushInfo() {
        return PushInfo;
    }

    public List<TemoVideoBean> getTemoVideo() {
        return TemoVideo;
    }

    public boolean isSupportScreenshots() {
        return supportScreenshots;
    }

    public boolean isSupportHomeSet() {
        return supportHomeSet;
    }

    public List<AdvertBean> getAdvert() {
        return Advert;
    }

    /**
     * One ad platform of the ODM file: its platform code (type), app id and key, whether it is
     * on, and its placement ids.
     */
    public static class AdvertBean {
        private int type;
        private String id;
        private String key;
        private boolean enable;
        private String splash;
        private String nativeId;
        private String interstitialId;
        private String splashSource;
        private String rewardId;

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public boolean isEnable() {
            return enable;
        }

        public String getSplash() {
            return splash;
        }

        public String getNativeId() {
            return nativeId;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public String getSplashSource() {
            return splashSource;
        }

        public String getRewardId() {
            return rewardId;
        }
    }

    /**
     * The bundle the app reports to the server, the bundle it really is, and the verify string
     * that goes with each.
     */
    public static class APPInfoBean {
        private String appBundle;
        private String realBundle;
        private String appBundleConfusing;
        private String realBundleConfusing;

        public String getAppBundle() {
            return appBundle;
        }

        public String getRealBundle() {
            return realBundle;
        }

        public String getAppBundleConfusing() {
            return appBundleConfusing;
        }

        public String getRealBundleConfusing() {
            return realBundleConfusing;
        }
    }

    public static class UserSettingsBean {
        private List<ThirdpartyBean> thirdparty;

        public List<ThirdpartyBean> getThirdparty() {
            return thirdparty;
        }

        /**
         * App id of one third-party login; type 0 is WeChat, 3 is LINE.
         */
        public static class ThirdpartyBean {
            private int type;
            private String id;

            public int getType() {
                return type;
            }

            public String getId() {
                return id;
            }
        }
    }

    /**
     * Defaults of the personal settings: shake and finding new devices on the LAN.
     */
    public static class PersonSettingBean {
        private boolean shakeIfOff;
        private boolean findNewDev;

        public boolean isShakeIfOff() {
            return shakeIfOff;
        }

        public boolean isFindNewDev() {
            return findNewDev;
        }
    }

    /**
     * App id and key of one push channel; value is "MIPUSH" or "FLYME".
     */
    public static class PushInfoBean {
        private String value;
        private String id;
        private String key;

        public String getValue() {
            return value;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Teaching video address for one language; language is "en" or "zh".
     */
    public static class TemoVideoBean {
        private String language;
        private String url;

        public String getLanguage() {
            return language;
        }

        public String getUrl() {
            return url;
        }
    }
}
