package com.melsario.JAGatherAd.channel.bd.bidding.server;

import com.melsario.JAGatherAd.api.request.ApiAdsHttpInterception;
import com.melsario.JAGatherAd.api.request.HttpRequestHelper;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

import java.util.List;

/**
 * Baidu server bidding: the token the SDK's server bids with, and the win and loss reports.
 */
public class ServerBiddingUtils {

    /**
     * @return the channel's token as the bidding request carries it, "" without one
     */
    public static String obtainRequestPara(String extra) {
        return extra == null ? "" : extra;
    }

    public static class MonitorReport {

        public static void notifyWin(double price, List<String> advBidWins) {
            report(advBidWins, String.valueOf((int) price));
        }

        public static void notifyFailure(List<String> advBidLoss, AdsChannelInfo winner) {
            report(advBidLoss, winner != null ? String.valueOf(winner.ecpm) : "0");
        }

        private static void report(List<String> urls, String price) {
            if (urls == null) {
                return;
            }
            for (String url : urls) {
                String report = url.replace("__PRICE__", price);
                ApiAdsHttpInterception.add(report, "bd");
                HttpRequestHelper.report(report, 0, 0, true, true, null);
            }
        }
    }
}
