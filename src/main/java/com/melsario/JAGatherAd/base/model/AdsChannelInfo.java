/*
 * Carries one ad source's scheduling state through a request. It holds the placement, the request
 * id, the source, segment and A/B test configuration the source came from, and its eCPM figures
 * and status. The query methods read the source configuration to classify it as ADX, client
 * bidding, server bidding or pocket bottom source. obtainKey builds an identifier from the
 * platform and source ids. exchangeAdxEcpm rewrites ecpm in place for ADX sources and keeps the
 * pre-conversion value in originEcpm.
 */
package com.melsario.JAGatherAd.base.model;

import android.text.TextUtils;
import android.util.Log;

import com.melsario.JAGatherAd.api.Constant.AdPlatformEnum;
import com.melsario.JAGatherAd.api.Constant.AdsManager;
import com.melsario.JAGatherAd.api.ad.BidOption;
import com.melsario.JAGatherAd.api.request.bean.AdSetting;
import com.melsario.JAGatherAd.api.utils.Utils;
import com.melsario.JAGatherAd.base.http.base.Constants;

import mediation.sdk.core.internal.common.AdType;
import mediation.sdk.core.internal.common.Logger;
import mediation.sdk.core.internal.strategy.type.BottomType;

import java.util.Arrays;
import java.util.List;

/**
 * 此类仅存储调度所相关信息，对外服务
 */
public class AdsChannelInfo {
    /**
     * 请求广告时传的类型
     */
    public AdType adsType;
    /**
     * 广告位ID
     */
    public String placementId;
    /**
     * 请求标识
     */
    public String reqId;

    /**
     * 头部竞价的信息
     */
    public String biddingSource;
    /**
     * 历史ecpm
     */
    public int hisEcpm;

    /**
     * 是否命中本地缓存
     */
    public boolean isHitCache;

    /**
     * 聚合广告的源配置
     */
    public AdSetting.DataDTO.AbTestItemsDTO.SegmentListDTO.SourceListDTO source;
    /**
     * 聚合广告的策略组配置
     */
    public AdSetting.DataDTO.AbTestItemsDTO.SegmentListDTO segment;
    /**
     * 聚合广告的实验组信息
     */
    public AdSetting.DataDTO.AbTestItemsDTO abTest;

    /**
     * 当前策略的ecpm
     */
    public int ecpm;
    /**
     * 当前策略的ecpm排序
     */
    public int ecpmRank;
    /**
     * 当前adx的ecpm
     */
    public int originEcpm;
    /**
     * 当前策略originAdspotId
     */
    public String adspotId;
    /**
     * 当前策略originAppId
     */
    public String appId;
    /**
     * 当前策略的标识
     */
    public String tag = "";
    /**
     * 当前策略的下标
     */
    public int index = -1;

    /**
     * 策略的版本标识
     */
    public int versionTag = -1;
    /**
     * 当前广告源的状态
     */
    public int adStatus = -1;

    public AdsChannelInfo() {
        this.biddingSource = "";
        this.reqId = "";
        this.isHitCache = false;
        this.tag = "";
        this.index = -1;
        this.versionTag = -1;
        this.adStatus = -1;
    }

    /**
     * Scales ecpm by (1 + adPriceRatio), only for ADX sources that carry a ratio, and writes the
     * result back to the source as well. For example, ecpm 999 with ratio 0.15 gives 1148.85,
     * which the int cast truncates to 1148. Each call scales the current value again, so a second
     * call compounds the ratio and originEcpm then holds the already converted value.
     */
    public void exchangeAdxEcpm() {
        try {
            if (isAdxSource() && source.getSourceInfo() != null && source.getSourceInfo().getAdPriceRatio() != null) {
                Double ratio = source.getSourceInfo().getAdPriceRatio();
                originEcpm = ecpm;
                ecpm = (int) (ecpm * (1 + ratio));
                source.setEcpm(ecpm);
                if (Constants.isTestServer())
                    Logger.d(Logger.getTag(adsType), "adx\u8f6c\u6362ecpm:" + originEcpm + "->" + ecpm);
            }
        } catch (Exception e) {
            // Errors are not rethrown; they are logged only when AdsManager logging is on and the
            // message is non-empty.
            if (AdsManager.getInstance().enableLog) {
                if (!TextUtils.isEmpty(e.getMessage()))
                    Log.e("exchangeAdxEcpm: ", e.getMessage());
            }
        }
    }

    public boolean isAdxSource() {
        List<AdPlatformEnum> ecpmConversionPlatform = Arrays.asList(AdPlatformEnum.ADX, AdPlatformEnum.ADX_QM);
        // The platform id must be non-empty and pass canParseInt before Integer.parseInt runs, so
        // a non-numeric id yields false instead of throwing. Only the ADX and ADX_QM platforms
        // match.
        return source != null &&
                !TextUtils.isEmpty(source.getPlatformId()) &&
                Utils.canParseInt(source.getPlatformId()) &&
                ecpmConversionPlatform.contains(AdPlatformEnum.obtainAdPlatform(Integer.parseInt(source.getPlatformId())));
    }

    /**
     * 是否是客户端的竞价源
     */
    public boolean isClientBidding() {
        // A null switch short-circuits to false before BidOption.get is consulted; isServerBidding
        // follows the same rule.
        return source != null && source.getHeaderBiddingSwitch() != null && BidOption.CLIENT == BidOption.get(source.getHeaderBiddingSwitch());
    }

    /**
     * 是否是口袋官方底价源
     */
    public boolean isPocketBottomSource() {
        return source != null && BottomType.Kind.POCKET_BOTTOM.value == source.getBottomType().intValue();
    }

    /**
     * 是否是服务端的竞价源
     */
    public boolean isServerBidding() {
        return source != null && source.getHeaderBiddingSwitch() != null && BidOption.SERVER == BidOption.get(source.getHeaderBiddingSwitch());
    }

    /**
     * 获取广告源 key
     */
    public String obtainKey() {
        if (source == null) {
            return "";
        }
        // Platform id "5" and source id "12" give "5---12".
        return source.getPlatformId() + "---" + source.getSourceId();
    }

    @Override
    public String toString() {
        return "AdsChannelInfo{" +
                "adsType=" + adsType +
                ", placementId='" + placementId + '\'' +
                ", reqId='" + reqId + '\'' +
                ", biddingSource='" + biddingSource + '\'' +
                ", hisEcpm=" + hisEcpm +
                ", isHitCache=" + isHitCache +
                ", source=" + source +
                ", segment=" + (segment == null ? null : segment.getSegmentName()) +
                ", abTest=" + (abTest == null ? null : abTest.getAbTestItemName()) +
                ", ecpm=" + ecpm +
                ", ecpmRank=" + ecpmRank +
                ", adspotId='" + adspotId + '\'' +
                ", appId='" + appId + '\'' +
                ", tag='" + tag + '\'' +
                ", index=" + index +
                ", versionTag=" + versionTag +
                ", adStatus=" + adStatus +
                '}';
    }
}
