package com.dalvafen.modulelogin.ad;

import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.generalcomp.paisan.AppTestBase;
import com.stub.adserver.AdServer;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The TopOn splash adapters of the aggregation SDK's own channels, which ask the ad server (its
 * stand-in here) for the ad and show it in the SDK's splash view.
 */
public class YrChannelSplashAdaptersTest extends AppTestBase {
    private static AdServer sAdServer;

    @BeforeClass
    public static void startAdServer() throws Exception {
        sAdServer = AdServer.shared();
        sAdServer.setNoFill("no-fill-slot");
    }

    /** Example: the AdinAll splash adapter bids, shows, is clicked and skipped; a no-fill slot fails. */
    @Test
    public void example() throws Exception {
        TopOnHost host = new TopOnHost();
        CustomSplashAdapter adapter = TopOnHost.adapter("com.dalvafen.modulelogin.ad.adapter.splash.AdinAllToponSplashAd");
        host.bid(adapter, TopOnHost.serverExtra("unitid", "adinall-1"), new HashMap<String, Object>());
        adapter.internalShow(host.activity.get(), host.container, host);
        host.clickThenClose();
        System.out.println("AdinAllToponSplashAd: " + host.events + ", ad server reports " + sAdServer.reports());

        TopOnHost noFill = new TopOnHost();
        noFill.load(TopOnHost.<CustomSplashAdapter>adapter("com.dalvafen.modulelogin.ad.adapter.splash.AdinAllToponSplashAd"),
                TopOnHost.serverExtra("unitid", "no-fill-slot"), new HashMap<String, Object>());
        System.out.println("AdinAllToponSplashAd no fill: " + noFill.events);

        assertEquals(Arrays.asList("bid " + AdServer.PRICE + ".0 RMB_CENT", "show", "click", "close"), host.events);
        assertTrue(sAdServer.reports().contains("/report/adinall/expose?slot=adinall-1"));
        assertTrue(sAdServer.reports().contains("/report/adinall/click?slot=adinall-1"));
        assertEquals(Arrays.asList("load error 100102: no fill"), noFill.events);
    }
}
