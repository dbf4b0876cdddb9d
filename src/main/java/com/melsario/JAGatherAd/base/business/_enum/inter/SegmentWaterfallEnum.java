/*
 * Declares a single business step, tag 17, made of the waterfall fragment followed by the fallback
 * fragment, and starts it through EasyBusiness with an executor taken from the argument bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.inter;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

public enum SegmentWaterfallEnum {
    /**
     * Both fragment classes belong to one constant, so they share tag 17 and one description
     * instead of each getting a step of its own.
     */
    WATER_FALL(17, "流量分组-瀑布流-兜底",
            new Class[]{
                    ad.gather.sdk.core.business.fragment.segment.WaterfallFragment.class,
                    ad.gather.sdk.core.business.fragment.segment.FallbackFragment.class,
            });

    @BusinessTag
    public int tag;
    @BusinessDescribe
    public String desc;
    @BusinessFragments
    public Class[] fragments;

    SegmentWaterfallEnum(int tag, String desc, Class... fragments) {
        this.tag = tag;
        this.desc = desc;
        this.fragments = fragments;
    }

    /**
     * Each call builds its executor from arguBundle before EasyBusiness.start runs.
     */
    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged onBusinessChanged, Bundle arguBundle) {
        EasyBusiness.start(
                SegmentWaterfallEnum.class,
                onBusinessChanged, arguBundle,
                ad.gather.sdk.core.business.BusinessSupport.executorFor(arguBundle));
    }


}
