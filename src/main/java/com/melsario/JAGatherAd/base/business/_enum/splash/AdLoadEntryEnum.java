/*
 * Lists the six steps of the splash ad-load entry flow. Each constant pairs an int tag and a
 * description with the one fragment class for its step. startBusiness passes only the enum class,
 * a listener and the Bundle to EasyBusiness.start, so the step data must come from these constants
 * and their annotated fields.
 */
package com.melsario.JAGatherAd.base.business._enum.splash;

import android.os.Bundle;

import com.melsario.JAGatherAd.easy_business.api.BusinessEntryHelper;
import com.melsario.JAGatherAd.easy_business.api.EasyBusiness;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessDescribe;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessFragments;
import com.melsario.JAGatherAd.easy_business.api.annotation.BusinessTag;

import adsdk.core.load.business.flow.BusinessStartOptions;
import adsdk.core.load.business.flow.entry.ExceptionBeforeFragment;
import adsdk.core.load.business.flow.entry.SegmentRequestFragment;
import adsdk.core.load.business.flow.entry.SegmentGroupFragment;
import adsdk.core.load.business.flow.entry.StrategyObtainFragment;
import adsdk.core.load.business.flow.entry.TestGroupFragment;
import adsdk.core.load.business.flow.entry.TestModeFragment;

/**
 * 开屏，加载广告流程枚举，其中key是事件的标识，值是节点描述
 */
public enum AdLoadEntryEnum {
    /**
     * The tags are -1 for the pre-request check, then 1 to 5 in declaration order, while the
     * ordinals run 0 to 5. For example, EXCEPTION_BEFORE has tag -1 and ordinal 0, and
     * STRATEGY_OBTAIN has tag 1 and ordinal 1. The other splash enums use tags 6 to 8.
     */
    EXCEPTION_BEFORE(-1, "开始请求前的异常校验", ExceptionBeforeFragment.class),
    STRATEGY_OBTAIN(1, "获取策略", StrategyObtainFragment.class),
    TEST_MODE(2, "测试模式", TestModeFragment.class),
    TEST_GROUP(3, "测试组命中", TestGroupFragment.class),
    SEGMENT_GROUP(4, "流量分组选取", SegmentGroupFragment.class),
    SEGMENT_REQUEST(5, "流量分组请求", SegmentRequestFragment.class);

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

    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged businessListener, Bundle params) {
        // The caller's Bundle is used both as the raw parameters and, through
        // BusinessStartOptions.fromBundle, as the source of the start options.
        EasyBusiness.start(AdLoadEntryEnum.class, businessListener, params, BusinessStartOptions.fromBundle(params));
    }
}
