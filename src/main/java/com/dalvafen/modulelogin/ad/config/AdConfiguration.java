/*
 * Builds the ad configuration for one platform: the app id, the app key and a string map of
 * placement ids and per-placement limits that the getters read. When asked to, the constructor
 * first tries the server-cached settings. It falls back to the local ODM advert list when server
 * settings are not wanted or yield neither an app id nor a key. Most getters look up a key made by
 * appending a fixed suffix to a placement prefix such as "splash_", and turn missing or empty
 * values into a default.
 */
package com.dalvafen.modulelogin.ad.config;

import android.text.TextUtils;

import com.juan.base.log.JALog;
import com.juan.base.utils.util.JsonUtils;
import com.dalvafen.bussiness.ad.IADConfiguration;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告配置管理类
 */
public class AdConfiguration implements IADConfiguration {
    private String mAppId;
    private String mAppKey;
    /**
     * Keys are placement prefixes ending in an underscore, alone or followed by a suffix such as
     * limit_num or ecpm. Values are raw strings taken from the server array or from the local
     * advert entry.
     */
    private Map<String, String> mPlacements;

    public AdConfiguration(boolean getInServer, String factoryName, int platformType) {
        boolean hasParsed = false;

        if (getInServer) {
            hasParsed = initConfigurationFromServer(factoryName);
        }
        // hasParsed stays false when getInServer is false, so that case and a failed server parse
        // share the local fallback.
        if (!hasParsed) {
            //如果不使用服务端信息,则选用本地ODM配置或者服务端解析失败
            initConfigurationFromLocal(platformType);
        }

    }

    private boolean initConfigurationFromServer(String factoryName) {
        // The array is read by fixed index up to 58, so it must hold at least 59 entries. Each
        // index goes to one key, except indexes 7 and 9, which are stored under two keys each.
        String[] config = GlobalCache.getADSetting().getConfiguration4(factoryName);
        mAppId = config[0];
        mAppKey = config[1];
        if (mPlacements == null) {
            mPlacements = new HashMap<>();
        }


        // 存放开屏广告位、开屏原生广告位、开屏插屏广告位
        mPlacements.put("splash_", config[2]);
        mPlacements.put("native_", config[3]);
        mPlacements.put("interstitial_", config[4]);
        //存放开屏ad来源字段
        mPlacements.put("splash_source", config[5]);

        mPlacements.put("cloud_reward_", config[6]);

        // 设备页弹窗互动广告信息
        mPlacements.put("dev_interact_", config[7]);
        // The same value goes in under both the bare prefix and the icon key, so
        // getPlacementIcon("dev_interact_") and getPlacementViaName("dev_interact_") return the
        // same string.
        mPlacements.put("dev_interact_icon", config[7]);
        mPlacements.put("dev_interact_url", config[8]);
        // 预览页弹窗互动广告信息
        mPlacements.put("pre_interact_", config[9]);
        mPlacements.put("pre_interact_icon", config[9]);
        mPlacements.put("pre_interact_url", config[10]);

        // 报警广告
        mPlacements.put("alarm_native_", config[11]);
        mPlacements.put("big_small_image", config[12]);//原生小图or大图
        mPlacements.put("alarm_big_small_image", config[13]);//报警消息原生小图or大图

        // 广告形式
        mPlacements.put("ad_formats_", config[14]);

        //以下为广告频控信息
        //开屏广告
        mPlacements.put("splash_limit_num", config[15]);
        // Frequency-control values follow the pattern prefix plus suffix, e.g.
        // getPlacementEcpm("splash_") reads "splash_ecpm", which comes from config[16].
        mPlacements.put("splash_ecpm", config[16]);
        mPlacements.put("splash_no_device_get", config[17]);
        mPlacements.put("splash_pay_cloud_get", config[18]);
        mPlacements.put("splash_black_list", config[19]);
        //开屏原生广告
        mPlacements.put("native_limit_num", config[20]);
        mPlacements.put("native_ecpm", config[21]);
        mPlacements.put("native_no_device_get", config[22]);
        mPlacements.put("native_pay_cloud_get", config[23]);
        mPlacements.put("native_black_list", config[24]);
        //开屏插屏广告
        mPlacements.put("interstitial_limit_num", config[25]);
        mPlacements.put("interstitial_ecpm", config[26]);
        mPlacements.put("interstitial_no_device_get", config[27]);
        mPlacements.put("interstitial_pay_cloud_get", config[28]);
        mPlacements.put("interstitial_black_list", config[29]);
        //设备广告
        mPlacements.put("dev_interact_limit_num", config[30]);
        mPlacements.put("dev_interact_ecpm", config[31]);
        mPlacements.put("dev_interact_no_device_get", config[32]);
        mPlacements.put("dev_interact_pay_cloud_get", config[33]);
        mPlacements.put("dev_interact_black_list", config[34]);
        //预览广告
        mPlacements.put("pre_interact_limit_num", config[35]);
        mPlacements.put("pre_interact_ecpm", config[36]);
        mPlacements.put("pre_interact_no_device_get", config[37]);
        mPlacements.put("pre_interact_pay_cloud_get", config[38]);
        mPlacements.put("pre_interact_black_list", config[39]);
        //激励视频广告
        mPlacements.put("ad_free_reward_", config[40]);
        mPlacements.put("ad_free_reward_limit_num", config[41]);
        mPlacements.put("ad_free_reward_ecpm", config[42]);
        mPlacements.put("ad_free_reward_no_device_get", config[43]);
        mPlacements.put("ad_free_reward_pay_cloud_get", config[44]);
        mPlacements.put("ad_free_reward_black_list", config[45]);
        //首帧预览+插屏
        mPlacements.put("first_screen_inter_", config[46]);
        mPlacements.put("first_screen_inter_limit_num", config[47]);
        mPlacements.put("first_screen_inter_ecpm", config[48]);
        mPlacements.put("first_screen_inter_no_device_get", config[49]);
        mPlacements.put("first_screen_inter_pay_cloud_get", config[50]);
        mPlacements.put("first_screen_inter_black_list", config[51]);
        //设备黑名单
        mPlacements.put("first_screen_inter_dev_in_black_list", config[52]);
        // The dev_in_black_list values are read as JSON maps by getPlacementDevInBlackList. The
        // plain black_list values are read as JSON string lists by getPlacementBlackList.
        mPlacements.put("ad_free_reward_dev_in_black_list", config[53]);
        mPlacements.put("pre_interact_dev_in_black_list", config[54]);
        mPlacements.put("dev_interact_dev_in_black_list", config[55]);
        mPlacements.put("interstitial_dev_in_black_list", config[56]);
        mPlacements.put("native_dev_in_black_list", config[57]);
        mPlacements.put("splash_dev_in_black_list", config[58]);

        // 开屏自训练
        new SplashBiddingParse().fillPlacementsConfiguration(mPlacements, factoryName);

        // This runs after the SplashBiddingParse step, and any key it wrote there replaces the
        // fixed value. Success needs only one of app id and app key to be non-empty, the same test
        // isReady uses.
        return !TextUtils.isEmpty(mAppId) || !TextUtils.isEmpty(mAppKey);
    }

    private void initConfigurationFromLocal(int platformType) {
        JALog.i("Ad_Common", "initConfigurationFromLocal");
        // Takes the first advert entry whose type equals platformType. If none matches, the id,
        // key and placements are left unchanged.
        List<JAGeneral.AdvertBean> adverts = JAODMManager.mJAODMManager.getJaGeneral().getAdvert();
        if (adverts != null && !adverts.isEmpty()) {
            for (JAGeneral.AdvertBean advert : adverts) {
                if (advert.getType() == platformType) {
                    // The id and key are taken even from a disabled entry, but placements are
                    // rebuilt only when the entry is enabled, and the loop stops at this first
                    // match.
                    mAppId = advert.getId();
                    mAppKey = advert.getKey();
                    if (advert.isEnable()) {
                        handleExtraIds(advert);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Clears any entries left by the server step before adding local ones. Empty local values are
     * skipped, so their keys stay absent and the getters return their defaults.
     */
    private void handleExtraIds(JAGeneral.AdvertBean advert) {
        if (mPlacements == null) {
            mPlacements = new HashMap<>();
        } else {
            mPlacements.clear();
        }

        String splash = advert.getSplash();
        if (!TextUtils.isEmpty(splash)) {
            mPlacements.put("splash_", splash);
        }

        String nativeId = advert.getNativeId();
        if (!TextUtils.isEmpty(nativeId)) {
            mPlacements.put("native_", nativeId);
        }

        String interstitialId = advert.getInterstitialId();
        if (!TextUtils.isEmpty(interstitialId)) {
            mPlacements.put("interstitial_", interstitialId);
        }

        String splashSource = advert.getSplashSource();
        if (!TextUtils.isEmpty(splashSource)) {
            mPlacements.put("splash_source", splashSource);
        }

        String rewardId = advert.getRewardId();
        if (!TextUtils.isEmpty(rewardId)) {
            mPlacements.put("cloud_reward_", rewardId);
        }
    }

    @Override
    public boolean isReady() {
        return !TextUtils.isEmpty(mAppId) || !TextUtils.isEmpty(mAppKey);
    }

    @Override
    public final String getAppId() {
        return mAppId;
    }

    @Override
    public final String getAppKey() {
        return mAppKey;
    }

    @Override
    public final String getPlacementViaName(String placementName) {
        // Null when no map was ever created, e.g. the server step was skipped and no enabled local
        // entry matched.
        return mPlacements != null ? mPlacements.get(placementName) : null;
    }

    @Override
    public String getSplashSource() {
        return mPlacements != null ? mPlacements.get("splash_source") : null;
    }

    @Override
    public String getPlacementIcon(String name) {
        // The name is expected to end in an underscore, e.g. "pre_interact_" gives the key
        // "pre_interact_icon".
        return mPlacements != null ? mPlacements.get(name + "icon") : null;
    }

    @Override
    public String getPlacementUrl(String name) {
        return mPlacements != null ? mPlacements.get(name + "url") : null;
    }

    @Override
    public int getAdFormats() {
        String format = mPlacements != null ? mPlacements.get("ad_formats_") : null;
        if (!TextUtils.isEmpty(format)) {
            // A missing or empty value gives 0. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException, as in the other integer getters.
            return Integer.valueOf(format);
        }
        return 0;
    }

    @Override
    public int getNativeSize() {
        String nativeSize = mPlacements != null ? mPlacements.get("big_small_image") : null;
        if (!TextUtils.isEmpty(nativeSize)) {
            return Integer.valueOf(nativeSize);
        }
        // Defaults to 2 when no value is stored, the same as getAlarmNativeSize.
        return 2;
    }

    @Override
    public int getAlarmNativeSize() {
        String nativeSize = mPlacements != null ? mPlacements.get("alarm_big_small_image") : null;
        if (!TextUtils.isEmpty(nativeSize)) {
            return Integer.valueOf(nativeSize);
        }
        return 2;
    }

    @Override
    public int getPlacementTimeInterval(String placementName) {
        // No fixed entry in this class writes a time_interval key; it comes from the parser step,
        // and without it the result is -1.
        String interval = mPlacements != null ? mPlacements.get(placementName + "time_interval") : null;
        if (!TextUtils.isEmpty(interval)) {
            return Integer.valueOf(interval);
        }
        return -1;
    }

    @Override
    public int getPlacementLimitNum(String name) {
        String config = mPlacements != null ? mPlacements.get(name + "limit_num") : null;
        if (!TextUtils.isEmpty(config)) {
            // For example, a stored "3" under "splash_limit_num" makes
            // getPlacementLimitNum("splash_") return 3.
            return Integer.valueOf(config);
        }
        // 不限制
        return -1;
    }

    @Override
    public int getPlacementEcpm(String name) {
        String config = mPlacements != null ? mPlacements.get(name + "ecpm") : null;
        if (!TextUtils.isEmpty(config)) {
            return Integer.valueOf(config);
        }
        // 不限制
        return -1;
    }

    @Override
    public int getPlacementNoDeviceGet(String name) {
        String config = mPlacements != null ? mPlacements.get(name + "no_device_get") : null;
        if (!TextUtils.isEmpty(config)) {
            return Integer.valueOf(config);
        }
        // 不拉取
        return 0;
    }

    @Override
    public int getPlacementPayCloudGet(String name) {
        String config = mPlacements != null ? mPlacements.get(name + "pay_cloud_get") : null;
        if (!TextUtils.isEmpty(config)) {
            return Integer.valueOf(config);
        }
        // 不拉取
        return 0;
    }

    @Override
    public List<String> getPlacementBlackList(String name) {
        String config = mPlacements != null ? mPlacements.get(name + "black_list") : null;
        if (!TextUtils.isEmpty(config)) {
            // Parsed again on every call. The stored value must be a JSON string array, and a
            // missing or empty value yields null rather than an empty list.
            return JsonUtils.fromJsonToStringList(config);
        }
        return null;
    }

    @Override
    public Map<String, Integer> getPlacementDevInBlackList(String name) {
        String config = mPlacements != null ? mPlacements.get(name + "dev_in_black_list") : null;
        if (!TextUtils.isEmpty(config)) {
            // A malformed map is logged and turned into null, the same result as a missing value.
            try {
                return JsonUtils.fromJsonToMap(config, String.class, Integer.class);
            } catch (Exception e) {
                JALog.e("ADFac," + name,"Failed to parse blacklist list");
            }
        }
        return null;
    }
}
