/*
 * Declares a single business step, tag 28, made of the server bidding and client bidding
 * fragments, and starts it through EasyBusiness with an executor chosen from the argument bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.native_;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

public enum SegmentHeadBiddingEnum {
    /**
     * Unlike the tags in this package's AdLoadEntryEnum, this tag is stored as written, with no
     * native multiplier applied.
     */
    SEGMENT_HEAD_BIDDING(28, "流量分组-服务端竞价-客户端竞价",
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
     * The enum class passed here is this package's own, so it is distinct from the inter
     * SegmentHeadBiddingEnum that has the same simple name.
     */
    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged onBusinessChanged, Bundle arguBundle) {
        EasyBusiness.start(
                SegmentHeadBiddingEnum.class,
                onBusinessChanged, arguBundle,
                ad.gather.sdk.core.business.BusinessSupport.executorFor(arguBundle));
    }


}
