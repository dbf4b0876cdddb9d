/*
 * Declares a single business step, tag 27, made of the waterfall fragment followed by the fallback
 * fragment, and starts it through EasyBusiness with an executor chosen from the argument bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.native_;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

public enum SegmentWaterfallEnum {
    /**
     * Tag 27 is used unscaled. Because the array is passed whole to the varargs constructor, both
     * fragment classes share this tag and the one description.
     */
    WATER_FALL(27, "流量分组-瀑布流-兜底",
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
     * Passes this package's enum class, which is distinct from the same-named one in the inter
     * package.
     */
    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged onBusinessChanged, Bundle arguBundle) {
        EasyBusiness.start(
                SegmentWaterfallEnum.class,
                onBusinessChanged, arguBundle,
                ad.gather.sdk.core.business.BusinessSupport.executorFor(arguBundle));
    }


}
