/*
 * Declares a one-step business, tag 16, that runs only the timeout control fragment, and starts it
 * through EasyBusiness with the caller's callback, the bundle and an executor chosen from that
 * bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.inter;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

public enum SegmentTimeoutEnum {
    /**
     * The varargs constructor gathers the single fragment class into a one-element array.
     */
    WATER_FALL(16, "流量分组-超时控制", ad.gather.sdk.core.business.fragment.segment.TimeoutControlFragment.class);

    @BusinessTag
    public int tag;
    @BusinessDescribe
    public String desc;
    @BusinessFragments
    public Class[] fragments;

    SegmentTimeoutEnum(int tag, String desc, Class... fragments) {
        this.tag = tag;
        this.desc = desc;
        this.fragments = fragments;
    }

    /**
     * Passing SegmentTimeoutEnum.class hands EasyBusiness every constant of this enum, which here
     * is only one.
     */
    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged onBusinessChanged, Bundle arguBundle) {
        EasyBusiness.start(
                SegmentTimeoutEnum.class,
                onBusinessChanged, arguBundle,
                ad.gather.sdk.core.business.BusinessSupport.executorFor(arguBundle));
    }


}
