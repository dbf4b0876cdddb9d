package com.dalvafen.modulelogin.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.stub.ads.PlaceholderAd;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Plays the TopOn SDK's part for the examples and tests: loads a custom adapter by its class name,
 * asks it for a bid or a plain load, shows the ad in an activity and taps the ad and its close
 * box, writing down each event the adapter reports.
 */
public class TopOnHost implements ATCustomLoadListener, ATBiddingListener, CustomSplashEventListener,
        CustomRewardedVideoEventListener, CustomNativeAd.EventListener {
    public final List<String> events = new ArrayList<>();
    public final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    public final FrameLayout container = new FrameLayout(activity.get());
    public BaseAd loadedAd;

    public TopOnHost() {
        activity.get().setContentView(container);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ATBaseAdAdapter> T adapter(String className) throws Exception {
        return (T) Class.forName(className).newInstance();
    }

    public static Map<String, Object> serverExtra(String... keysAndValues) {
        Map<String, Object> extra = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extra.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return extra;
    }

    public void bid(ATBaseAdAdapter adapter, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        adapter.internalBidding(activity.get(), serverExtra, localExtra, this, this);
        settle();
    }

    public void load(ATBaseAdAdapter adapter, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        adapter.internalLoad(activity.get(), serverExtra, localExtra, this);
        settle();
    }

    /**
     * Taps the ad, comes back from its landing page, then taps its close box: the stand-in SDKs'
     * placeholder ad, or else the SDK's own splash view in the container (picture, skip button).
     */
    public void clickThenClose() {
        View ad = activity.get().getWindow().getDecorView().findViewWithTag(PlaceholderAd.AD_TAG);
        View close = ad != null ? ad.findViewWithTag(PlaceholderAd.CLOSE_TAG) : null;
        if (ad == null) {
            ViewGroup view = (ViewGroup) container.getChildAt(0);
            ad = view.getChildAt(0);
            close = view.getChildAt(1);
        }
        ad.performClick();
        activity.pause().resume();
        close.performClick();
        settle();
    }

    /** Lets the main looper run (and answers from the ad server arrive) for a simulated 2.5 s. */
    public static void settle() {
        com.melsario.JAGatherAd.YrSdkHost.settle();
    }

    private void add(String event) {
        if (events.isEmpty() || !events.get(events.size() - 1).equals(event)) {
            events.add(event);
        }
    }

    @Override
    public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd) {
        loadedAd = baseAd;
        add(result.isSuccess ? "bid " + result.price + " " + result.currency : "bid failed: " + result.errorMsg);
    }

    @Override
    public void onAdCacheLoaded(BaseAd... baseAds) {
        loadedAd = baseAds.length > 0 ? baseAds[0] : null;
        add("loaded");
    }

    @Override
    public void onAdLoadError(String errorCode, String errorMsg) {
        add("load error " + errorCode + ": " + errorMsg);
    }

    @Override
    public void onSplashAdShow() {
        add("show");
    }

    @Override
    public void onSplashAdClicked() {
        add("click");
    }

    @Override
    public void onSplashAdDismiss() {
        add("close");
    }

    @Override
    public void onRewardedVideoAdPlayStart() {
        add("show");
    }

    @Override
    public void onRewardedVideoAdPlayEnd() {
        add("played");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
        add("play failed");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        add("close");
    }

    @Override
    public void onRewardedVideoAdPlayClicked() {
        add("click");
    }

    @Override
    public void onReward() {
        add("reward");
    }

    @Override
    public void onAdImpressed() {
        add("show");
    }

    @Override
    public void onAdClicked() {
        add("click");
    }

    @Override
    public void onAdDislikeClick() {
        add("close");
    }
}
