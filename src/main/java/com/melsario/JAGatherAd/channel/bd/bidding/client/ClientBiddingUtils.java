/*
 * Builds the parameter maps passed to the SDK's biddingSuccess and biddingFail. A non-null winECPM
 * produces the win map; otherwise the loss map is built from channelInfo. LinkedHashMap keeps the
 * keys in insertion order.
 */
package com.melsario.JAGatherAd.channel.bd.bidding.client;

import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

import java.util.LinkedHashMap;

public class ClientBiddingUtils {

    public static LinkedHashMap<String, Object> assembleBiddingParam(AdsChannelInfo channelInfo) {
        // The one-argument form always builds the loss map.
        return assembleBiddingParam(channelInfo, null);
    }

    public static LinkedHashMap<String, Object> assembleBiddingParam(AdsChannelInfo channelInfo, Double winECPM) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        Integer bidT = 4;
        Integer adType = 7;
        Integer adnType = 10;
        //成功
        if (winECPM != null) {
            // intValue truncates, so 12.9 becomes 12.
            map.put("ecpm", winECPM.intValue());
            map.put("adn", adnType);
            map.put("ad_t", adType);
            map.put("ad_n", "");
            // The timestamp is in whole seconds, converted from milliseconds.
            map.put("ad_time", System.currentTimeMillis() / 1000);
            map.put("bid_t", bidT);
            return map;
        }

        //失败
        map.put("ecpm", channelInfo.ecpm);
        // The loss map takes ecpm from channelInfo, leaves out ad_n, and adds reason, is_s and
        // is_c.
        map.put("adn", adnType);
        map.put("ad_t", adType);
        map.put("ad_time", System.currentTimeMillis() / 1000);
        map.put("bid_t", bidT);
        map.put("reason", "203");
        map.put("is_s", 2);
        map.put("is_c", 2);
        return map;
    }
}
