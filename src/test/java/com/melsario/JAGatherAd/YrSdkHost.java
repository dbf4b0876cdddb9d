/*
 * Stands in for the aggregation SDK as every adapter kind's event receiver. One host owns a
 * Robolectric activity whose content is a FrameLayout container. adapter() builds channel adapters
 * reflectively with a soft reference to that activity and this host. Each callback becomes a short
 * string in events, which tests compare with an expected list. settle() advances the main looper
 * so posted callbacks arrive before assertions.
 */
package com.melsario.JAGatherAd;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;
import com.melsario.JAGatherAd.api.ad.custom.interstitial.InterstitialAdapterEvent;
import com.melsario.JAGatherAd.api.ad.custom.native_.NativeAdapterEvent;
import com.melsario.JAGatherAd.api.ad.custom.reward.RewardAdapterEvent;
import com.melsario.JAGatherAd.api.ad.custom.splash.SplashAdapterEvent;
import com.melsario.JAGatherAd.api.ad.reward.RewardServerCallbackInf;
import com.melsario.JAGatherAd.base.model.AdsChannelInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.SoftReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the aggregation SDK's part for the examples and tests: makes a channel adapter from its
 * class name, gives it its source (unit and app id), loads and shows it, and writes down what the
 * adapter reports.
 */
public class YrSdkHost implements SplashAdapterEvent, RewardAdapterEvent, InterstitialAdapterEvent, NativeAdapterEvent {
    /**
     * Kept free of back-to-back repeats by add(), so an expected list never shows the same event
     * twice in a row.
     */
    public final List<String> events = new ArrayList<>();
    public final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    public final FrameLayout container = new FrameLayout(activity.get());

    public YrSdkHost() {
        activity.get().setContentView(container);
    }

    /**
     * getConstructor needs a public constructor with exactly (SoftReference, eventType). If
     * eventType differs from the declared parameter it throws NoSuchMethodException. A wrong T
     * shows up only as a ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseAdapter<?>> T adapter(String className, Class<?> eventType, String appId, String unitId) throws Exception {
        T adapter = (T) Class.forName(className).getConstructor(SoftReference.class, eventType)
                .newInstance(new SoftReference<>(activity.get()), this);
        // Set after construction and before any loadAD, since loading reads the app and unit id
        // from channelInfo.
        adapter.channelInfo.appId = appId;
        adapter.channelInfo.adspotId = unitId;
        return adapter;
    }

    /** Taps the ad, comes back from its landing page, then taps its close (or skip) box. */
    public void clickThenClose(View ad, View close) {
        ad.performClick();
        // Pausing and resuming the activity imitates leaving for the ad's landing page and coming
        // back before the close tap.
        activity.pause().resume();
        close.performClick();
        settle();
    }

    /** Lets the main looper run (and answers from the ad server arrive) for a simulated 2.5 s. */
    public static void settle() {
        // 25 rounds of 100 ms give 2.5 s of simulated looper time. The 10 ms real sleep in each
        // round lets answers from other threads post to the looper between rounds.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Drops an event equal to the last one. For example, a splash adapter loaded twice reports
     * "loaded 0" once, and a skip followed by a close leaves a single "close".
     */
    public void add(String event) {
        if (events.isEmpty() || !events.get(events.size() - 1).equals(event)) {
            events.add(event);
        }
    }

    @Override
    public void adapterDidSucceed(AdsChannelInfo channelInfo) {
        // ecpm is appended as is; an ecpm of 150 gives "loaded 150".
        add("loaded " + channelInfo.ecpm);
    }

    @Override
    public void adapterDidFailed(AdsChannelInfo channelInfo, AdsError error) {
        // The text after "failed " is the error's toString, which the tests expect in a form like
        // "-1001: no fill".
        add("failed " + error);
    }

    @Override
    public void adapterDidExposure(AdsChannelInfo channelInfo) {
        add("show");
    }

    @Override
    public void adapterDidClicked(AdsChannelInfo channelInfo) {
        add("click");
    }

    @Override
    public void adapterDidClosed(AdsChannelInfo channelInfo) {
        add("close");
    }

    @Override
    public void adapterDidSkip(AdsChannelInfo channelInfo) {
        // Skip and time-over are both recorded as "close", so splash and other kinds share one
        // expected ending.
        add("close");
    }

    @Override
    public void adapterDidTimeOver(AdsChannelInfo channelInfo) {
        add("close");
    }

    @Override
    public ViewGroup getAdContainer() {
        return container;
    }

    @Override
    public void adapterAdReward(AdsChannelInfo channelInfo) {
        add("reward");
    }

    @Override
    public void adapterVideoComplete(AdsChannelInfo channelInfo) {
        add("played");
    }

    @Override
    public void adapterVideoSkipped(AdsChannelInfo channelInfo) {
        add("skipped");
    }

    @Override
    public void adapterDidRenderFailed(AdsChannelInfo channelInfo, AdsError error) {
        add("render failed " + error);
    }

    @Override
    public void adapterVideoState(AdsChannelInfo channelInfo, String state) {
        add("video " + state);
    }

    @Override
    public int getExpressViewWidth() {
        return 320;
    }

    @Override
    public int getExpressViewHeight() {
        return 0;
    }

    @Override
    public float getCsjExpressViewWidth() {
        return 1080;
    }

    @Override
    public float getCsjExpressViewHeight() {
        return 1920;
    }

    @Override
    public void postRewardServerInf(RewardServerCallbackInf info, AdsChannelInfo channelInfo) {
        // Records only the bdRewardVerify field of the server callback info.
        add("reward verified " + info.bdRewardVerify);
    }
}
