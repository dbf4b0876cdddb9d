/*
 * Drives the Baidu splash and reward adapters through a YrSdkHost. Each adapter is created by
 * class name with an app id and a slot, then switched to client bidding by a source parsed from
 * JSON. It then gives its bidding token, loads, is told it won, shows, and is clicked and closed.
 * A second adapter of the same kind then loads a no-fill slot on the same host, so its failure is
 * the last event in that host's list. The second test leaves the app id empty and expects one
 * failure, an empty token and an empty container.
 */
package com.melsario.JAGatherAd;

import android.view.View;

import com.generalcomp.paisan.AppTestBase;
import com.google.gson.Gson;
import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;
import com.melsario.JAGatherAd.api.ad.custom.reward.RewardAdapterEvent;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapterEvent;
import com.melsario.JAGatherAd.api.request.bean.AdSetting;
import com.stub.ads.PlaceholderAd;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Baidu splash and reward adapters, with client bidding, driven as the aggregation SDK does.
 */
public class BdAdaptersTest extends AppTestBase {
    private static final String PKG = "com.melsario.JAGatherAd.channel.bd.adapter.";

    /**
     * Replaces channelInfo.source with a source whose headerBiddingSwitch is 1, and returns the
     * same adapter so calls can chain.
     */
    private static <T extends BaseAdapter<?>> T clientBidding(T adapter) {
        adapter.channelInfo.source = new Gson().fromJson("{\"platformId\":\"3\",\"headerBiddingSwitch\":1}",
                AdSetting.DataDTO.AbTestItemsDTO.SegmentListDTO.SourceListDTO.class);
        return adapter;
    }

    /** Example: Baidu splash and reward bid, win, show, are clicked and closed; a no-fill slot fails. */
    @Test
    public void example() throws Exception {
        // Set once before the loop, so both adapter kinds meet "bd-none" as a no-fill slot.
        PlaceholderAd.setNoFill("bd-none", true);
        for (Object[] kind : new Object[][]{{"BDSplashAdapter", SplashAdapterEvent.class},
                {"BDRewardAdapter", RewardAdapterEvent.class}}) {
            // A new host per kind keeps the two kinds' events apart.
            YrSdkHost host = new YrSdkHost();
            BaseAdapter<?> adapter = clientBidding(host.<BaseAdapter<?>>adapter(PKG + kind[0], (Class<?>) kind[1], "bd-app", "bd-slot"));
            // Read before loadAD. The assert expects the slot joined to 150 with a colon.
            String token = adapter.biddingToken();
            adapter.loadAD();
            adapter.notifyBidWin(150, null);
            adapter.showAD();
            // The placeholder ad is found by its tag in the host activity's window, and its close
            // box by a tag inside it.
            View ad = host.activity.get().getWindow().getDecorView().findViewWithTag(PlaceholderAd.AD_TAG);
            host.clickThenClose(ad, ad.findViewWithTag(PlaceholderAd.CLOSE_TAG));
            // Same host, so this failure is appended after the first adapter's close.
            clientBidding(host.<BaseAdapter<?>>adapter(PKG + kind[0], (Class<?>) kind[1], "bd-app", "bd-none")).loadAD();
            System.out.println(kind[0] + ": token " + token + ", " + host.events);

            assertEquals("bd-slot:150", token);
            if (kind[0].equals("BDSplashAdapter")) {
                // The reward adapter also reports played, reward verified and reward between click
                // and close.
                assertEquals(Arrays.asList("loaded 150", "show", "click", "close", "failed 20000: no fill"), host.events);
            } else {
                assertEquals(Arrays.asList("loaded 150", "show", "click", "played", "reward verified true", "reward",
                        "close", "failed 20000: no fill"), host.events);
            }
        }
    }

    @Test
    public void withoutAppIdNothingLoads() throws Exception {
        YrSdkHost host = new YrSdkHost();
        // Same slot as the example, but an empty app id.
        BaseAdapter<?> adapter = clientBidding(host.<BaseAdapter<?>>adapter(PKG + "BDSplashAdapter", SplashAdapterEvent.class, "", "bd-slot"));

        assertEquals("", adapter.biddingToken());
        adapter.loadAD();
        adapter.showAD();

        assertEquals(Arrays.asList("failed 20000: baidu app id is empty"), host.events);
        // The failed load adds no view to the container.
        assertTrue(host.container.getChildCount() == 0);
    }
}
