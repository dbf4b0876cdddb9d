package com.melsario.JAGatherAd;

import android.view.ViewGroup;

import com.generalcomp.paisan.AppTestBase;
import com.google.gson.Gson;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapter;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapterEvent;
import com.melsario.JAGatherAd.api.request.bean.AdSetting;
import com.stub.adserver.AdServer;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The aggregation SDK's splash adapters of its own channels, driven as the SDK does with client
 * bidding: load, ask the bid, load again on the win (which reports it), show.
 */
public class ChannelSplashAdaptersTest extends AppTestBase {
    private static AdServer sAdServer;
    /** The adapters' classes, under com.melsario.JAGatherAd.channel. */
    private static final List<String> CHANNELS = Arrays.asList("zx.adapter.ZxSplashAdapter",
            "fancy.adapter.FancySplashAdapter", "pdd.adapter.PddSplashAdapter");

    @BeforeClass
    public static void startAdServer() throws Exception {
        sAdServer = AdServer.shared();
        sAdServer.setNoFill("no-fill-slot");
    }

    /** A source of the ad settings, with the exchange's tag (the Pdd channel's slot). */
    private static AdSetting.DataDTO.AbTestItemsDTO.SegmentListDTO.SourceListDTO source(String tagId) {
        return new Gson().fromJson("{\"platformId\":\"6\",\"sourceInfo\":{\"tagId\":\"" + tagId
                + "\",\"sensitivity\":5,\"adxSecret\":\"secret\"}}", AdSetting.DataDTO.AbTestItemsDTO.SegmentListDTO.SourceListDTO.class);
    }

    /** Example: the Zx, Fancy and Pdd splash adapters bid, win, show, are clicked and skipped; no fill fails. */
    @Test
    public void example() throws Exception {
        for (String channel : CHANNELS) {
            String className = "com.melsario.JAGatherAd.channel." + channel;
            YrSdkHost host = new YrSdkHost();
            SplashAdapter adapter = host.adapter(className, SplashAdapterEvent.class, "", channel);
            adapter.channelInfo.source = source(channel);
            adapter.loadAD();
            YrSdkHost.settle();
            String bid = adapter.biddingToken();
            adapter.loadAD();
            YrSdkHost.settle();
            adapter.showAD();
            ViewGroup view = (ViewGroup) host.container.getChildAt(0);
            host.clickThenClose(view.getChildAt(0), view.getChildAt(1));
            System.out.println(channel + ": bid " + bid + ", " + host.events);

            YrSdkHost noFill = new YrSdkHost();
            SplashAdapter second = noFill.adapter(className, SplashAdapterEvent.class, "", "no-fill-slot");
            second.channelInfo.source = source("no-fill-slot");
            second.loadAD();
            YrSdkHost.settle();
            System.out.println(channel + " no fill: " + noFill.events);

            assertEquals(channel, Arrays.asList("loaded 0", "show", "click", "close"), host.events);
            assertEquals(channel, Arrays.asList("failed 100102: no fill"), noFill.events);
        }
        System.out.println("ad server reports " + sAdServer.reports());
        assertTrue(sAdServer.reports().contains("/report/zx/win?slot=zx.adapter.ZxSplashAdapter&price=150.0"));
        assertTrue(sAdServer.reports().contains("/report/fancy/click?slot=fancy.adapter.FancySplashAdapter"));
    }

    /** A paused screen before the first load is fine, and the first load alone reports the ad loaded. */
    @Test
    public void firstLoadIsReported() throws Exception {
        for (String channel : CHANNELS) {
            YrSdkHost host = new YrSdkHost();
            SplashAdapter adapter = host.adapter("com.melsario.JAGatherAd.channel." + channel,
                    SplashAdapterEvent.class, "", channel + ".first");
            adapter.channelInfo.source = source(channel + ".first");
            adapter.onActivityPause();
            adapter.loadAD();
            YrSdkHost.settle();
            assertEquals(channel, Arrays.asList("loaded 0"), host.events);
        }
    }
}
