/*
 * Lists the six steps of the reward ad-load entry flow. Each constant pairs an int tag and a
 * description with the one fragment class for its step. startBusiness hands only the enum class to
 * EasyBusiness.start, so anything it learns about the steps must come from these constants and
 * their annotated fields.
 */
package com.melsario.JAGatherAd.base.business._enum.reward;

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
 * 激励，加载广告流程枚举，其中key是事件的标识，值是节点描述
 */
public enum AdLoadEntryEnum {
    /**
     * Declaration order fixes the ordinals, from EXCEPTION_BEFORE at 0 to SEGMENT_REQUEST at 5,
     * and values() returns the constants in that order. The tags here run 30 to 35, and the other
     * reward enums carry on with 36 to 38, so no two reward steps share a tag.
     */
    EXCEPTION_BEFORE(30, "开始请求前的异常校验", ExceptionBeforeFragment.class),
    STRATEGY_OBTAIN(31, "获取策略", StrategyObtainFragment.class),
    TEST_MODE(32, "测试模式", TestModeFragment.class),
    TEST_GROUP(33, "测试组命中", TestGroupFragment.class),
    SEGMENT_GROUP(34, "流量分组选取", SegmentGroupFragment.class),
    SEGMENT_REQUEST(35, "流量分组请求", SegmentRequestFragment.class);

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

    /**
     * The one Bundle is used twice: once as the raw parameters, and once through
     * BusinessStartOptions.fromBundle as the source of the start options.
     */
    public static void startBusiness(BusinessEntryHelper.OnBusinessChanged businessListener, Bundle params) {
        EasyBusiness.start(AdLoadEntryEnum.class, businessListener, params, BusinessStartOptions.fromBundle(params));
    }
}
