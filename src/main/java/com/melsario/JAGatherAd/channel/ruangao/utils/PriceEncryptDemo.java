package com.melsario.JAGatherAd.channel.ruangao.utils;

import com.melsario.JAGatherAd.api.request.ApiAdsHttpInterception;
import com.melsario.JAGatherAd.api.request.HttpRequestHelper;

/**
 * Puts the price into a channel's report URL (its "__PRICE__" macro) and calls the URL.
 */
public class PriceEncryptDemo {

    public static void encryptAndReportUrl(String channel, String url, String price) {
        if (url == null || url.isEmpty()) {
            return;
        }
        String report = url.replace("__PRICE__", price);
        ApiAdsHttpInterception.add(report, channel);
        HttpRequestHelper.report(report, 0, 0, true, true, null);
    }
}
