/*
 * Lists the same six entry steps as the inter package's AdLoadEntryEnum, but stores each base tag,
 * 20 to 25, multiplied by the factor AdTypeHelper gives for the native ad type. startBusiness
 * passes this package's enum class, not the same-named inter one, to EasyBusiness.start.
 */
package com.melsario.JAGatherAd.base.business._enum.native_;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;


public enum AdLoadEntryEnum {
    EXCEPTION_BEFORE(20, "开始请求前的异常校验", ad.gather.sdk.core.business.fragment.ExceptionBeforeFragment.class),
    STRATEGY_OBTAIN(21, "获取策略", ad.gather.sdk.core.business.fragment.StrategyObtainFragment.class),
    TEST_MODE(22, "测试模式", ad.gather.sdk.core.business.fragment.TestModeFragment.class),
    TEST_GROUP(23, "测试组命中", ad.gather.sdk.core.business.fragment.TestGroupFragment.class),
    SEGMENT_GROUP(24, "流量分组选取", ad.gather.sdk.core.business.fragment.SegmentGroupFragment.class),
    SEGMENT_REQUEST(25, "流量分组请求", ad.gather.sdk.core.business.fragment.SegmentRequestFragment.class);


    @BusinessTag
    public final int tag;


    @BusinessDescribe
    public final String desc;


    @BusinessFragments
    public final Class[] fragments;


    /**
     * tagMultiplier is called once per constant while the enum class initializes, and the product
     * is fixed in a final field. For example, a factor of 3 would turn base tag 20 into 60. The
     * multiplication is plain int arithmetic, so it wraps on overflow.
     */
    AdLoadEntryEnum(int baseTag, String desc, Class... fragments) {
        // the tag is scaled by the factor of the native ad type
        this.tag =  baseTag * ad.gather.sdk.core.adtype.AdTypeHelper.tagMultiplier(ad.gather.sdk.core.adtype.AdType.NATIVE);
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
