/*
 * Declares one reward flow step with tag 37. Its fragment list holds the waterfall fragment
 * followed by the fallback fragment. startBusiness launches the enum class through EasyBusiness
 * with the caller's listener and Bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.reward;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

import adsdk.core.load.business.flow.BusinessStartOptions;
import adsdk.core.load.business.flow.entry.segment.SegmentFallbackFragment;
import adsdk.core.load.business.flow.entry.segment.SegmentWaterfallFragment;

/**
 * 流量分组-瀑布流
 */
public enum SegmentWaterfallEnum {

    WATER_FALL(37, "流量分组-瀑布流-兜底",
            SegmentWaterfallFragment.class,
            SegmentFallbackFragment.class);

    @BusinessTag
    public int tag;

    @BusinessDescribe
    public String desc;

    @BusinessFragments
    public Class[] fragments;

    /**
     * Varargs keeps the argument order, so fragments[0] is SegmentWaterfallFragment and
     * fragments[1] is SegmentFallbackFragment. The second argument is stored in desc.
     */
    SegmentWaterfallEnum(int tag, String desc, Class... fragments) {
        this.tag = tag;
        this.desc = desc;
        this.fragments = fragments;
    }

    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged businessListener, Bundle params) {
        // BusinessStartOptions.fromBundle reads from the same Bundle that is also handed on as the
        // parameters.
        EasyBusiness.start(SegmentWaterfallEnum.class, businessListener, params, BusinessStartOptions.fromBundle(params));
    }
}
