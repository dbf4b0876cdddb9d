/*
 * Declares one splash flow step for in-group timeout control, with tag 6 and
 * SegmentTimeoutFragment as its only fragment. startBusiness launches the enum class through
 * EasyBusiness.
 */
package com.melsario.JAGatherAd.base.business._enum.splash;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

import adsdk.core.load.business.flow.BusinessStartOptions;
import adsdk.core.load.business.flow.entry.segment.SegmentTimeoutFragment;

/**
 * 流量分组-组内超时控制
 */
public enum SegmentTimeoutEnum {

    /**
     * The constant is named WATER_FALL, but its tag is 6 and its only fragment is the timeout
     * fragment, not the waterfall one.
     */
    WATER_FALL(6, "流量分组-超时控制",
            SegmentTimeoutFragment.class);

    @BusinessTag
    public int tag;

    @BusinessDescribe
    public String desc;

    @BusinessFragments
    public Class[] fragments;

    /**
     * The second argument lands in desc. The single class passed
     * through varargs gives a fragments array of length one.
     */
    SegmentTimeoutEnum(int tag, String desc, Class... fragments) {
        this.tag = tag;
        this.desc = desc;
        this.fragments = fragments;
    }

    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged businessListener, Bundle params) {
        // Start options come from the same Bundle that is passed as the parameters.
        EasyBusiness.start(SegmentTimeoutEnum.class, businessListener, params, BusinessStartOptions.fromBundle(params));
    }
}
