/*
 * Supplies the splash placement's settings to the common exposure parser: the splash bidding cache
 * as the source, each detail parameter's unit id, and the splash ad type.
 */
package com.dalvafen.modulelogin.ad.config;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.pojo.user.DetailParameter;
import com.dalvafen.modulelogin.ad.bean.SplashBiddingCache;

/**
 * 开屏自训练: the splash placement's loading parameters from the splash bidding cache.
 */
public class SplashBiddingParse extends CommonAdexPoseParser<SplashBiddingCache> {

    @Override
    protected SplashBiddingCache getCache() {
        return SplashBiddingCache.getInstance();
    }

    @Override
    protected String getUnitId(DetailParameter detailParameter) {
        // The unit id is passed on exactly as the detail parameter holds it.
        return detailParameter.getUnitId();
    }

    @Override
    protected ADTYPE getAdType() {
        return ADTYPE.SPLASH;
    }
}
