package com.bravora.commonutils.odm;

import java.util.List;

/**
 * The first-round ODM section: bundle names, the two request verify strings, the WeChat app id,
 * personal-setting defaults, push ids and demo videos. Field names are the configuration keys.
 */
public class JAODMConfigInfo {

    private String appBundle;
    private String realBundle;
    private String verifyMixStr;
    private String verifyEseeCloudStr;
    private String wechatId;
    /**
     * The brand colour as "#RRGGBB" (or "#AARRGGBB"), for links and marks drawn in code.
     */
    private String themeColor;
    private List<PersonalSettingsBean> personalSettings;
    private List<PushManagerBean> pushManager;
    private List<DemoVideoBean> demoVideo;
    private List<SettingsBean> settings;

    public String getAppBundle() {
        return appBundle;
    }

    public String getRealBundle() {
        return realBundle;
    }

    public String getVerifyMixStr() {
        return verifyMixStr;
    }

    public String getVerifyEseeCloudStr() {
        return verifyEseeCloudStr;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public List<PersonalSettingsBean> getPersonalSettings() {
        return personalSettings;
    }

    public List<PushManagerBean> getPushManager() {
        return pushManager;
    }

    public List<DemoVideoBean> getDemoVideo() {
        return demoVideo;
    }

    /**
     * Default of one personal setting: type is "shake" or "findNewDevice", defaultValue is
     * "true" or "false".
     */
    public List<SettingsBean> getSettings() {
        return settings;
    }

    /**
     * One device-settings option of the build: type is "videoSetting" or "useHelp".
     */
    public static class SettingsBean {
        private String type;
        private boolean enable;

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    public static class PersonalSettingsBean {
        private String type;
        private String defaultValue;

        public String getType() {
            return type;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * App id and key of one push channel; type is "MIPUSH" or "FLYME".
     */
    public static class PushManagerBean {
        private String type;
        private String id;
        private String key;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Teaching video address for one language; language is "EN" or "CH".
     */
    public static class DemoVideoBean {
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
