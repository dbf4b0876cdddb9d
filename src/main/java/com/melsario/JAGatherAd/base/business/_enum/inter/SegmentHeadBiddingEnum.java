/*
 * Declares a single business step, tag 18, made of the server bidding and client bidding
 * fragments, and starts it through EasyBusiness with an executor taken from the argument bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.inter;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

public enum SegmentHeadBiddingEnum {
    /**
     * The explicit Class array is passed straight through the varargs parameter, so fragments
     * holds both classes in this order.
     */
    SEGMENT_HEAD_BIDDING(18, "流量分组-服务端竞价-客户端竞价",
            new Class[]{
                    ad.gather.sdk.core.business.fragment.segment.ServerBiddingFragment.class,
                    ad.gather.sdk.core.business.fragment.segment.ClientBiddingFragment.class,
            });

    @BusinessTag
    public int tag;
    @BusinessDescribe
    public String desc;
    @BusinessFragments
    public Class[] fragments;

    SegmentHeadBiddingEnum(int tag, String desc, Class... fragments) {
        this.tag = tag;
        this.desc = desc;
        this.fragments = fragments;
    }

    /**
     * executorFor runs on every call, before start, so each start gets an executor derived from
     * that call's bundle.
     */
    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged onBusinessChanged, Bundle arguBundle) {
        EasyBusiness.start(
                SegmentHeadBiddingEnum.class,
                onBusinessChanged, arguBundle,
                ad.gather.sdk.core.business.BusinessSupport.executorFor(arguBundle));
    }


}
