/*
 * Drives the QiMing ADX reward, interstitial and native adapters through YrSdkHost, which builds
 * each adapter by class name and records its callbacks as short strings. Each adapter is loaded,
 * shown, then clicked and closed on the placeholder ad found by its tag. The host's event list is
 * then compared with the expected order. A slot marked no-fill through PlaceholderAd gives the
 * failure case.
 */
package com.melsario.JAGatherAd;

import android.view.View;
import android.widget.TextView;

import com.dalvafen.moduleadvadx.qm.adapter.YrAdxQmNativeAdapter;
import com.generalcomp.paisan.AppTestBase;
import com.google.gson.Gson;
import com.ja.adx.qiming.QiMingADXSDK;
import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;
import com.melsario.JAGatherAd.api.ad.custom.interstitial.InterstitialAdapterEvent;
import com.melsario.JAGatherAd.api.ad.custom.native_.NativeAdapter;
import com.melsario.JAGatherAd.api.ad.custom.native_.NativeAdapterEvent;
import com.melsario.JAGatherAd.api.ad.custom.reward.RewardAdapterEvent;
import com.melsario.JAGatherAd.api.request.bean.AdSetting;
import com.stub.ads.PlaceholderAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The QiMing ADX adapters of moduleadvadx, driven as the aggregation SDK does.
 */
public class QmAdaptersTest extends AppTestBase {
    private static final String PKG = "com.dalvafen.moduleadvadx.qm.adapter.";

    /**
     * Searches the activity's whole decor view, not only the host's container, so an ad view the
     * adapter attached anywhere in the window is found.
     */
    private static View ad(YrSdkHost host) {
        return host.activity.get().getWindow().getDecorView().findViewWithTag(PlaceholderAd.AD_TAG);
    }

    /** Example: reward and interstitial load, show, are clicked and closed; a no-fill slot fails. */
    @Test
    public void example() throws Exception {
        // Set once before the loop, so the "qm-none" slot fails for both the reward and the
        // interstitial kind.
        PlaceholderAd.setNoFill("qm-none", true);
        // Each row pairs a class name under PKG with the event interface its constructor takes;
        // YrSdkHost.adapter looks the constructor up by exactly that type.
        for (Object[] kind : new Object[][]{{"YrAdxQmRewardAdapter", RewardAdapterEvent.class},
                {"YrAdxQmInterstitialAdapter", InterstitialAdapterEvent.class}}) {
            YrSdkHost host = new YrSdkHost();
            BaseAdapter<?> adapter = host.adapter(PKG + kind[0], (Class<?>) kind[1], "qm-app", "qm-slot");
            adapter.loadAD();
            adapter.showAD();
            View ad = ad(host);
            host.clickThenClose(ad, ad.findViewWithTag(PlaceholderAd.CLOSE_TAG));
            // Built on the same host as the first adapter, so its failure lands at the end of the
            // same event list.
            host.<BaseAdapter<?>>adapter(PKG + kind[0], (Class<?>) kind[1], "qm-app", "qm-none").loadAD();
            System.out.println(kind[0] + ": " + host.events);
            if (kind[0].equals("YrAdxQmRewardAdapter")) {
                assertEquals(Arrays.asList("loaded 150", "show", "click", "played", "reward", "close", "failed -1001: no fill"), host.events);
            } else {
                assertEquals(Arrays.asList("loaded 150", "show", "click", "close", "failed -1001: no fill"), host.events);
            }
        }
        assertEquals("qm-app", QiMingADXSDK.getInstance().getConfig().appId);
    }

    @Test
    public void nativeAdapterExpressAndFeedAds() throws Exception {
        YrSdkHost host = new YrSdkHost();
        NativeAdapter express = host.adapter(PKG + "YrAdxQmNativeAdapter", NativeAdapterEvent.class, "qm-app", "qm-native");
        // Only the express adapter gets a source, with layoutType 1; the feed adapter below keeps
        // its default channel info.
        express.channelInfo.source = new Gson().fromJson("{\"sourceInfo\":{\"layoutType\":1}}",
                AdSetting.DataDTO.AbTestItemsDTO.SegmentListDTO.SourceListDTO.class);
        express.loadAD();
        express.showAD();
        View ad = ad(host);
        host.clickThenClose(ad, ad.findViewWithTag(PlaceholderAd.CLOSE_TAG));

        // A second host keeps the feed adapter's events apart from the express adapter's list
        // checked at the end.
        YrSdkHost feedHost = new YrSdkHost();
        YrAdxQmNativeAdapter feed = feedHost.adapter(PKG + "YrAdxQmNativeAdapter", NativeAdapterEvent.class, "qm-app", "qm-native");
        feed.loadAD();
        TextView title = new TextView(feedHost.activity.get());
        title.setText(feed.getFeedNativeInfo().getTitle());
        View close = new View(feedHost.activity.get());
        feedHost.container.addView(title);
        feedHost.container.addView(close);
        // The title is the one clickable view registered here, which is why clickThenClose taps it
        // and then the separate close view.
        feed.registerViews(feedHost.container, close, Collections.<View>singletonList(title));
        feed.showAD();
        feedHost.clickThenClose(title, close);

        assertEquals(Arrays.asList("loaded 150", "show", "click", "close"), host.events);
        assertEquals(Arrays.asList("loaded 150", "show", "click", "close"), feedHost.events);
        assertEquals("Placeholder ad", title.getText().toString());
    }
}
