/*
 * Lists, in declaration order, the six steps of the ad-load entry business. Each constant pairs a
 * numeric tag, a description and the single fragment class that carries out the step.
 * startBusiness hands the whole enum class, rather than one constant, to EasyBusiness.start along
 * with the caller's callback and argument bundle.
 */
package com.melsario.JAGatherAd.base.business._enum.inter;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;


public enum AdLoadEntryEnum {
    EXCEPTION_BEFORE(10, "开始请求前的异常校验", ad.gather.sdk.core.business.fragment.ExceptionBeforeFragment.class),
    STRATEGY_OBTAIN(11, "获取策略", ad.gather.sdk.core.business.fragment.StrategyObtainFragment.class),
    TEST_MODE(12, "测试模式", ad.gather.sdk.core.business.fragment.TestModeFragment.class),
    TEST_GROUP(13, "测试组命中", ad.gather.sdk.core.business.fragment.TestGroupFragment.class),
    SEGMENT_GROUP(14, "流量分组选取", ad.gather.sdk.core.business.fragment.SegmentGroupFragment.class),
    SEGMENT_REQUEST(15, "流量分组请求", ad.gather.sdk.core.business.fragment.SegmentRequestFragment.class);


    /**
     * Tags here are 10 through 15, and the other enums in this package use 16, 17 and 18, so no
     * two of them share a value.
     */
    @BusinessTag
    public final int tag;


    @BusinessDescribe
    public final String desc;


    @BusinessFragments
    public final Class[] fragments;


    AdLoadEntryEnum(int tag, String desc, Class... fragments) {
        this.tag = tag;
        this.desc = desc;
        this.fragments = fragments;
    }

    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged onBusinessChanged, Bundle arguBundle) {
        EasyBusiness.start(
                AdLoadEntryEnum.class,
                onBusinessChanged, arguBundle,
                ad.gather.sdk.core.business.BusinessSupport.executorFor(arguBundle));
    }


}
