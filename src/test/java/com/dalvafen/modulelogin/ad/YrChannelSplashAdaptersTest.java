/*
 * Runs every listed splash adapter three times, each on its own TopOnHost. The first run bids,
 * shows, taps the ad and closes it. The other two run plain loads against two slots that the
 * shared AdServer is set up to answer with no fill and with an empty answer. Each host keeps its
 * own event list, so the three outcomes are checked apart. The server's report list builds up over
 * all channels and is checked once, after the loop.
 */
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
    /**
     * Static and shared by all six channels, so reports() at the end holds the reports of every
     * run.
     */
    private static AdServer sAdServer;

    @BeforeClass
    public static void startAdServer() throws Exception {
        // The two slot ids set up here are the ones the failing loads ask for. The asserts expect
        // error 100102 for the first and 100104 for the second.
        sAdServer = AdServer.shared();
        sAdServer.setNoFill("no-fill-slot");
        sAdServer.setEmpty("empty-slot");
    }

    /** Example: each channel's splash adapter bids, shows, is clicked and skipped; a no-fill or empty slot fails. */
    @Test
    public void example() throws Exception {
        for (String name : Arrays.asList("AdinAllToponSplashAd", "ZxToponSplashAd", "FancyToponSplashAd",
                "YmTopOnSplashAd", "RuangaoTopOnSplashAd", "WmToponSplashAd")) {
            // Each adapter is created by reflection from this name, so adding a channel needs only
            // its simple name in the list above.
            String className = "com.dalvafen.modulelogin.ad.adapter.splash." + name;
            TopOnHost host = new TopOnHost();
            CustomSplashAdapter adapter = TopOnHost.adapter(className);
            // The "unitid" extra is the slot id. In the successful run it is the adapter's own
            // name, which is why the reports checked at the end carry slot=<adapter name>.
            host.bid(adapter, TopOnHost.serverExtra("unitid", name), new HashMap<String, Object>());
            // The host is passed as the splash event listener, so show, click and close land in
            // host.events.
            adapter.internalShow(host.activity.get(), host.container, host);
            host.clickThenClose();
            System.out.println(name + " (" + adapter.getNetworkName() + "): " + host.events);

            // A fresh host and a fresh adapter, so no events from the successful run mix into this
            // list.
            TopOnHost noFill = new TopOnHost();
            noFill.load(TopOnHost.<CustomSplashAdapter>adapter(className),
                    TopOnHost.serverExtra("unitid", "no-fill-slot"), new HashMap<String, Object>());
            System.out.println(name + " no fill: " + noFill.events);

            // an answer without an ad fails the load too
            TopOnHost empty = new TopOnHost();
            empty.load(TopOnHost.<CustomSplashAdapter>adapter(className),
                    TopOnHost.serverExtra("unitid", "empty-slot"), new HashMap<String, Object>());
            System.out.println(name + " empty: " + empty.events);

            // The bid price is written from a floating-point value, hence the ".0" after
            // AdServer.PRICE. TopOnHost skips an event equal to the one before it, so a show
            // reported twice in a row still counts once.
            assertEquals(name, Arrays.asList("bid " + AdServer.PRICE + ".0 RMB_CENT", "show", "click", "close"), host.events);
            assertEquals(name, Arrays.asList("load error 100102: no fill"), noFill.events);
            assertEquals(name, Arrays.asList("load error 100104: no ad"), empty.events);
        }
        // Read only after all channels ran, so the three checks below can each name a different
        // channel.
        System.out.println("ad server reports " + sAdServer.reports());
        assertTrue(sAdServer.reports().contains("/report/adinall/expose?slot=AdinAllToponSplashAd"));
        assertTrue(sAdServer.reports().contains("/report/zx/click?slot=ZxToponSplashAd"));
        assertTrue(sAdServer.reports().contains("/report/wm/expose?slot=WmToponSplashAd&price=150"));
    }
}
