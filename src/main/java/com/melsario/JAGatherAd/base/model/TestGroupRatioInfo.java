/*
 * Records an A/B test group split per placement and persists it as JSON in the CacheHelper table
 * TestGroupRatioInfo, keyed by placement id. create(AdSetting) derives the split from fresh
 * settings, and create(String) reads back the saved one. equals compares the two by their
 * serialized ratio lists, which shows whether the traffic split changed. save stores the chosen
 * target together with the ratios.
 */
package com.melsario.JAGatherAd.base.model;

import android.text.TextUtils;

import com.melsario.JAGatherAd.api.request.JsonHelper;
import com.melsario.JAGatherAd.api.request.bean.AdSetting;

import mediation.sdk.core.internal.storage.cache.CacheHelper;

import java.util.ArrayList;
import java.util.List;

public class TestGroupRatioInfo {
    public static final String TABLE_NAME = "TestGroupRatioInfo";

    public static TestGroupRatioInfo create(String placementId) {
        // Returns whatever JsonHelper makes of the cached entry for this placement, which holds
        // the JSON written by save.
        return JsonHelper.fromJson(CacheHelper.getCache(TABLE_NAME).get(placementId), TestGroupRatioInfo.class);
    }

    @Override
    public boolean equals(Object obj) {
        // Only an AdSetting argument gets the ratio comparison, and the JSON match depends on
        // order, so the same groups listed in another order compare unequal. Any other argument
        // falls back to Object equality.
        if (obj instanceof AdSetting) {
            String newTargetJson = JsonHelper.toJson(create((AdSetting) obj).ratios);
            String oldTargetJson = JsonHelper.toJson(this.ratios);
            return newTargetJson.equals(oldTargetJson);
        }
        return super.equals(obj);
    }


    public String placementId;
    public AdSetting.DataDTO.AbTestItemsDTO target;
    public List<Ratio> ratios;


    public AdSetting.DataDTO.AbTestItemsDTO getTarget() {
        return target;
    }

    public void save(AdSetting.DataDTO.AbTestItemsDTO target) {
        this.target = target;
        CacheHelper.getCache(TABLE_NAME).put(placementId, this.toString());
    }


    @Override
    public String toString() {
        return JsonHelper.toJson(this);
    }

    public static class Ratio {
        public String groupId;
        public int groupRatio;

        public Ratio(String groupId, int groupRatio) {
            this.groupId = groupId;
            this.groupRatio = groupRatio;
        }
    }

    /**
     * Produces one Ratio per A/B test item in list order, so items A at 30 and B at 70 give
     * [(A,30),(B,70)]. Missing data yields an empty list, and an empty placement id leaves
     * placementId null.
     */
    public static TestGroupRatioInfo create(AdSetting adSetting) {
        TestGroupRatioInfo testGroupRatioInfo = new TestGroupRatioInfo();
        List<Ratio> ratios = new ArrayList<>();
        if (adSetting != null && adSetting.getData() != null && adSetting.getData().getAbTestItems() != null) {
            if (!TextUtils.isEmpty(adSetting.getPlacementId())) {
                testGroupRatioInfo.placementId = adSetting.getPlacementId();
            }
            List<AdSetting.DataDTO.AbTestItemsDTO> abTestItems = adSetting.getData().getAbTestItems();
            if (abTestItems != null && !abTestItems.isEmpty()) {
                for (int i = 0; i < abTestItems.size(); i++) {
                    AdSetting.DataDTO.AbTestItemsDTO abTestItem = abTestItems.get(i);
                    ratios.add(new Ratio(abTestItem.getAbTestItemId(), abTestItem.getTrafficVariation().intValue()));
                }
            }
        }
        testGroupRatioInfo.ratios = ratios;
        return testGroupRatioInfo;
    }
}
