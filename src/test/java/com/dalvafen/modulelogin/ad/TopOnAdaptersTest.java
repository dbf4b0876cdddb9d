/*
 * Each test gets adapter instances by class name under one package prefix and drives them through
 * a TopOnHost. The host is passed as the listener and collects each callback as a string in its
 * events list. Assertions compare those strings, so the order of events is part of what is
 * checked. PlaceholderAd.setNoFill marks a unit id so that loads for it fail, and it is set before
 * the loads that use it. The last test calls internalLoad from a worker thread and destroys the
 * adapter before the posted load runs.
 */
package com.dalvafen.modulelogin.ad;

import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.generalcomp.paisan.AppTestBase;
import com.stub.ads.PlaceholderAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The TopOn custom adapters, loaded by class name and driven as the TopOn SDK does.
 */
public class TopOnAdaptersTest extends AppTestBase {
    /**
     * Ends with a dot; each lookup appends a subpackage and class name such as
     * splash.TmTopOnSplashAD.
     */
    private static final String PKG = "com.dalvafen.modulelogin.ad.adapter.";

    /** Example: each splash adapter bids, shows, is clicked and closed; a no-fill slot fails. */
    @Test
    public void example() throws Exception {
        // Set once before the loop, so every adapter's second load meets the same no-fill unit id.
        PlaceholderAd.setNoFill("no-fill-slot", true);
        for (String name : Arrays.asList("TmTopOnSplashAD", "KdToponSplashAd", "OPPOTopOnSplashAD")) {
            TopOnHost host = new TopOnHost();
            CustomSplashAdapter adapter = TopOnHost.adapter(PKG + "splash." + name);
            // A bid with both app_id and unitid must report an event starting with bid. Show,
            // click and close must follow as events 1 to 3; anything after them is not checked.
            host.bid(adapter, TopOnHost.serverExtra("app_id", "app-1", "unitid", "splash-1"), new HashMap<String, Object>());
            adapter.internalShow(host.activity.get(), host.container, host);
            host.clickThenClose();
            System.out.println(name + " (" + adapter.getNetworkName() + "): " + host.events);
            assertTrue(name, host.events.get(0).startsWith("bid "));
            assertEquals(name, Arrays.asList("show", "click", "close"), host.events.subList(1, 4));

            // A fresh host and adapter instance keep the no-fill events apart from the first run's
            // events.
            TopOnHost noFill = new TopOnHost();
            CustomSplashAdapter second = TopOnHost.adapter(PKG + "splash." + name);
            noFill.load(second, TopOnHost.serverExtra("app_id", "app-1", "unitid", "no-fill-slot"), new HashMap<String, Object>());
            System.out.println(name + " no fill: " + noFill.events);
            assertTrue(name, noFill.events.get(0).startsWith("load error"));
            // Only adapters whose name does not start with Kd must say no fill in their error; for
            // those starting with Kd, any load error passes.
            assertTrue(name + " " + noFill.events, noFill.events.get(0).contains("no fill") || name.startsWith("Kd"));
        }
    }

    @Test
    public void plainLoadReportsLoadedAndMissingUnitOrAppIdFails() throws Exception {
        TopOnHost host = new TopOnHost();
        CustomSplashAdapter adapter = TopOnHost.adapter(PKG + "splash.TmTopOnSplashAD");
        // One host collects all three results in order. A complete load reports loaded, while a
        // bid without unitid and a load without app_id fail with messages naming the missing key.
        host.load(adapter, TopOnHost.serverExtra("app_id", "app-1", "unitid", "splash-1"), new HashMap<String, Object>());
        host.bid(TopOnHost.<CustomSplashAdapter>adapter(PKG + "splash.TmTopOnSplashAD"),
                TopOnHost.serverExtra("app_id", "app-1"), new HashMap<String, Object>());
        host.load(TopOnHost.<CustomSplashAdapter>adapter(PKG + "splash.OPPOTopOnSplashAD"),
                TopOnHost.serverExtra("unitid", "splash-1"), new HashMap<String, Object>());

        assertEquals(Arrays.asList("loaded", "bid failed: unitid is empty!", "load error : app_id is empty!"), host.events);
    }

    @Test
    public void rewardAdapterPlaysRewardsAndCloses() throws Exception {
        TopOnHost host = new TopOnHost();
        CustomRewardVideoAdapter adapter = TopOnHost.adapter(PKG + "reward.TmToponRewardAD");
        host.bid(adapter, TopOnHost.serverExtra("app_id", "app-1", "unitid", "reward-1"), new HashMap<String, Object>());
        // The reward adapter shows without a container; after the click, the host also sees played
        // and reward before close.
        adapter.internalShow(host.activity.get(), host);
        host.clickThenClose();

        // The no-fill flag is set after the first ad is shown, so only the second load fails, and
        // this adapter words the failure as ad load failed.
        PlaceholderAd.setNoFill("reward-none", true);
        host.load(TopOnHost.<CustomRewardVideoAdapter>adapter(PKG + "reward.TmToponRewardAD"),
                TopOnHost.serverExtra("app_id", "app-1", "unitid", "reward-none"), new HashMap<String, Object>());

        assertEquals(Arrays.asList("bid 150.0 RMB_CENT", "show", "click", "played", "reward", "close",
                "load error : ad load failed"), host.events);
    }

    @Test
    public void nativeAdapterExpressAndFeedAds() throws Exception {
        TopOnHost host = new TopOnHost();
        com.anythink.nativead.unitgroup.api.CustomNativeAdapter express = TopOnHost.adapter(PKG + "nat.JADYunTopOnNativeAD");
        host.load(express, TopOnHost.serverExtra("app_id", "app-1", "unitid", "native-1"), new HashMap<String, Object>());
        // A native load leaves its ad in loadedAd, and the ad needs the host as its event listener
        // before the host can see show, click or close.
        CustomNativeAd ad = (CustomNativeAd) host.loadedAd;
        ad.setNativeEventListener(host);
        // Without render_type, the ad supplies its own media view, which is placed in the
        // container for the click and close.
        host.container.addView(ad.getAdMediaView());
        host.clickThenClose();

        TopOnHost feedHost = new TopOnHost();
        // With render_type 1, the ad supplies a title and binds clicks through prepare to the
        // views given, here a TextView tagged with the placeholder's ad tag.
        feedHost.bid(TopOnHost.<com.anythink.nativead.unitgroup.api.CustomNativeAdapter>adapter(PKG + "nat.JADYunTopOnNativeAD"),
                TopOnHost.serverExtra("app_id", "app-1", "unitid", "native-1", "render_type", "1"), new HashMap<String, Object>());
        CustomNativeAd feed = (CustomNativeAd) feedHost.loadedAd;
        feed.setNativeEventListener(feedHost);
        TextView title = new TextView(feedHost.activity.get());
        title.setText(feed.getTitle());
        title.setTag(PlaceholderAd.AD_TAG);
        feedHost.container.addView(title);
        feed.prepare(feedHost.container, Collections.<View>singletonList(title));
        title.performClick();
        // The close view is looked up by its tag inside the container, where it is expected to be
        // after prepare.
        feedHost.container.findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();

        // The plain load reports loaded while the bid reports its price, and both then see show,
        // click and close.
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), host.events);
        assertEquals(Arrays.asList("bid 150.0 RMB_CENT", "show", "click", "close"), feedHost.events);
        assertEquals("Placeholder ad", title.getText().toString());
    }

    @Test
    public void nativeAdapterDestroyedBeforeItsPostedLoadRunsStaysQuiet() throws Exception {
        new TopOnHost().load(TopOnHost.<com.anythink.nativead.unitgroup.api.CustomNativeAdapter>adapter(PKG + "nat.JADYunTopOnNativeAD"),
                TopOnHost.serverExtra("app_id", "app-1", "unitid", "native-1"), new HashMap<String, Object>());
        final TopOnHost host = new TopOnHost();
        final com.anythink.nativead.unitgroup.api.CustomNativeAdapter adapter = TopOnHost.adapter(PKG + "nat.JADYunTopOnNativeAD");
        // the SDK asks for the load off the main thread; the ad is destroyed before the load runs
        Thread load = new Thread(() -> adapter.internalLoad(host.activity.get(),
                TopOnHost.serverExtra("app_id", "app-1", "unitid", "native-1"), new HashMap<String, Object>(), host));
        load.start();
        load.join();
        adapter.destory();
        // Lets the posted work run; the host must still have received no callback at all.
        TopOnHost.settle();

        assertEquals(Collections.<String>emptyList(), host.events);
    }
}
