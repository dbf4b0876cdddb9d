/*
 * Copies server-provided loading parameters for one ad type into an AdConfiguration placements
 * map. Subclasses supply the cache holding the server data, the ad type and the rule for picking
 * the unit id. fillPlacementsConfiguration applies them only when the cached platform matches the
 * factory name, and it writes keys that AdConfiguration's getters read. It also persists the no-ad
 * config and the device blacklist switch for that type.
 */
package com.dalvafen.modulelogin.ad.config;

import android.text.TextUtils;

import com.juan.base.utils.util.JsonUtils;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.pojo.user.DetailParameter;
import com.dalvafen.modulelogin.ad.bean.CommonAdexPoseCache;
import com.dalvafen.modulelogin.ad.factory.ADFactory;
import com.dalvafen.modulelogin.ad.platform.BaseADPlatform;
import com.bravora.commonutils.cache.GlobalCache;

import java.util.Map;

/**
 * 广告拉取参数解析
 */
public abstract class CommonAdexPoseParser<AdexPosedCache extends CommonAdexPoseCache> {

    /**
     * 把广告拉取参数填充到placements
     *
     * @param placements  广告位
     * @param factoryName 广告平台
     */
    public void fillPlacementsConfiguration(Map<String, String> placements, String factoryName) {
        AdexPosedCache cache = getCache();
        if (placements == null || TextUtils.isEmpty(factoryName) || cache == null) {
            return ;
        }

        // 服务端广告拉取参数：拉取广告平台ID下发，判断平台ID是否对应该平台
        BaseADPlatform platform = ADFactory.getPlatform(cache.getPlatform());
        // Stops unless the cached platform code resolves through ADFactory to a platform whose
        // name equals factoryName, so data cached for another platform is never applied.
        if (platform == null || ! factoryName.equals(platform.getPlatformName())) {
            return ;
        }

        // 获取服务端广告拉取参数
        ADTYPE loadAdType = getAdType();
        if (loadAdType == null) {
            return ;
        }
        // Without detail parameters nothing is written. Otherwise each value goes under the type
        // name plus an underscore and a suffix, e.g. a type named "splash" gives
        // "splash_limit_num", which AdConfiguration.getPlacementLimitNum("splash_") reads back.
        DetailParameter detail = cache.getDetailParameter();
        if (detail == null) {
            return ;
        }
        // 填充广告位（开屏广告ID等）
        placements.put(getTargetKey(loadAdType), getUnitId(detail));
        // 填充广告拉取时间间隔
        placements.put(getTargetKey(loadAdType) + "time_interval", String.valueOf(detail.getTimeInterval()));
        // 填充广告拉取数量
        placements.put(getTargetKey(loadAdType) + "limit_num", String.valueOf(detail.getLimitNum()));
        // 填充广告拉取ecpm
        placements.put(getTargetKey(loadAdType) + "ecpm", String.valueOf(detail.getEcpm()));
        // 无设备是否拉取
        placements.put(getTargetKey(loadAdType) + "no_device_get", String.valueOf(detail.getNoDeviceIsGetAd()));
        // 付费云是否拉取
        placements.put(getTargetKey(loadAdType) + "pay_cloud_get", String.valueOf(detail.getPayCloudIsGetAd()));
        // 设备黑名单
        placements.put(getTargetKey(loadAdType) + "dev_in_black_list", JsonUtils.toJson(detail.getDeviceInBlackList()));
        // Besides the map, the no-ad config and the blacklist switch are stored in the persisted
        // ad settings, keyed by the type name.
        handlerNoAdConfig(loadAdType, detail);
        GlobalCache.getADSetting().putDeviceBlackListSwitchOf(loadAdType.getName(), detail.getDeviceBlackStatus());
    }

    private String getTargetKey(ADTYPE adType) {
        // fillPlacementsConfiguration already returns early on a null type, so it never reaches
        // this empty-key branch.
        if (adType == null) {
            return "";
        }
        return adType.getName() + "_";
    }

    private void handlerNoAdConfig(ADTYPE adType, DetailParameter parameter) {
        if (adType != null && parameter != null) {
            // 保存无广告配置
            GlobalCache.getADSetting().putNoAdConfig(adType.getName(), JsonUtils.toJson(parameter.getNoAdConfig()));
        }
    }

    /**
     * 获取缓存实例
     */
    protected abstract AdexPosedCache getCache();

    /**
     * 获取广告位id
     * @param detailParameter
     */
    protected abstract String getUnitId(DetailParameter detailParameter);

    /**
     * 获取广告类型
     */
    protected abstract ADTYPE getAdType();


}
