/*
 * Declares a single reward flow step with tag 38. Its fragment list holds the server bidding
 * fragment first and the client bidding fragment second. startBusiness passes the enum class to
 * EasyBusiness.start along with the caller's listener and Bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.reward;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

import adsdk.core.load.business.flow.BusinessStartOptions;
import adsdk.core.load.business.flow.entry.segment.SegmentClientBiddingFragment;
import adsdk.core.load.business.flow.entry.segment.SegmentServerBiddingFragment;

public enum SegmentHeadBiddingEnum {

    SEGMENT_HEAD_BIDDING(38, "流量分组-服务端竞价-客户端竞价",
            SegmentServerBiddingFragment.class,
            SegmentClientBiddingFragment.class);

    @BusinessTag
    public int tag;

    @BusinessDescribe
    public String desc;

    @BusinessFragments
    public Class[] fragments;

    /**
     * The second argument is stored in desc. Varargs keeps the
     * classes in argument order, so fragments[0] is SegmentServerBiddingFragment and fragments[1]
     * is SegmentClientBiddingFragment.
     */
    SegmentHeadBiddingEnum(int tag, String desc, Class... fragments) {
        this.tag = tag;
        this.desc = desc;
        this.fragments = fragments;
    }

    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged businessListener, Bundle params) {
        // Start options are read from the same Bundle that is also passed on as the parameters.
        EasyBusiness.start(SegmentHeadBiddingEnum.class, businessListener, params, BusinessStartOptions.fromBundle(params));
    }
}
