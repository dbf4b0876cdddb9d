/*
 * Adapts QiMing native ads to the NativeAdapter contract in one of two modes, chosen by the
 * source's layoutType. In express mode the SDK builds the view and the adapter places it in the
 * host container. In feed mode the host supplies its own views and reads title, text, image and
 * bid price through a FeedNativeInfo. doLoadAD reads the layout type, initializes the SDK and
 * loads through ExpressStruct or FeedStruct, and doShowAD and the view getters then work with the
 * same struct. Both structs report through the shared exchangeListener, which turns SDK callbacks
 * into the base class's handle calls.
 */
package com.dalvafen.moduleadvadx.qm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ja.adx.qiming.ad.NativeAd;
import com.ja.adx.qiming.ad.NativeExpressAd;
import com.ja.adx.qiming.ad.bean.NativeAdInfo;
import com.ja.adx.qiming.ad.bean.NativeExpressAdInfo;
import com.ja.adx.qiming.ad.entity.AdSize;
import com.ja.adx.qiming.ad.listener.NativeAdListener;
import com.ja.adx.qiming.ad.listener.NativeExpressAdListener;
import com.ja.adx.qiming.ad.listener.NativeVideoAdListener;
import com.ja.adx.qiming.ad.model.INativeVideoAd;
import com.dalvafen.moduleadvadx.qm.AdxQmInitManager;
import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.custom.native_.NativeAdapter;
import com.melsario.JAGatherAd.api.ad.custom.native_.NativeAdapterEvent;
import com.melsario.JAGatherAd.api.ad.native_.FeedNativeInfo;
import com.melsario.JAGatherAd.api.utils.ConvertUtils;
import com.melsario.JAGatherAd.api.utils.ScreenUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class YrAdxQmNativeAdapter extends NativeAdapter {

    /**
     * Defaults to 0, which selects the feed path; only the value 1 selects express rendering.
     */
    private int layoutType;

    public YrAdxQmNativeAdapter(SoftReference<Activity> softReference, NativeAdapterEvent listener){
        super(softReference, listener);
    }

    /**
     * The single bridge used by both structs, so express and feed events reach the base class
     * through the same handle calls and the same AdsError conversion.
     */
    private final Listener exchangeListener = new Listener() {

        @Override
        public void onAdSuccess(Integer bidPrice) {
            // A null bid price reports success without a price; any other value is passed on as an
            // int.
            if(bidPrice == null){
                handleSucceed();
            }else{
                handleSucceed(bidPrice.intValue());
            }
        }

        @Override
        public void onAdFailed(int code, String error) {
            // Load failures are converted with AdsError.parseErr before reaching the base class.
            // This includes the code 0 that the structs use for an empty ad list.
            handleFailed(AdsError.parseErr(code, error));
        }

        @Override
        public void onAdExpose() {
            handleExposure();
        }

        @Override
        public void onAdClick() {
            handleClick();
        }

        @Override
        public void onAdRenderFailed(int code, String error) {
            // Render failures are reported separately from load failures, through
            // handleRenderFailed.
            handleRenderFailed(AdsError.parseErr(code, error));
        }

        @Override
        public void onAdClosed() {
            if(listener != null){
                listener.adapterDidClosed(channelInfo);
            }
        }

        @Override
        public void onVideoStart() {
            handleVideoBegin();
        }

        @Override
        public void onVideoFinish() {
            handleVideoFinish();
        }

        @Override
        public void onVideoPause() {
            handleVideoPause();
        }

        @Override
        public void onVideoError() {
            handleVideoError();
        }
    };
    /**
     * Both structs exist for the whole life of the adapter, but only the one that matches
     * isExpressRender at load time ever receives an ad.
     */
    private final ExpressStruct expressNative = new ExpressStruct();
    private final FeedStruct feedNative = new FeedStruct();

    @Override
    public List<View> getAdViews() {
        // In express mode the list always has exactly one element, which is null until an ad has
        // been received. Feed mode returns null, and the host uses getFeedNativeInfo and
        // getMediaView instead.
        if(isExpressRender()){
            List<View> list = new ArrayList<>();
            list.add(expressNative.getExpressView());
            return list;
        }else{
            return null;
        }
    }

    @Override
    public View getMediaView(Context context) {
        // Always delegates to the feed struct, whatever the mode. In express mode this yields
        // null, because the feed struct never receives an ad.
        return feedNative.getMediaView(context);
    }

    @Override
    public FeedNativeInfo getFeedNativeInfo() {
        // Returns a new view over the feed struct each call. Its getters read nativeAdInfo when
        // they run, so they reflect whichever ad is loaded at that moment.
        return feedNative.getFeedNativeInfo();
    }

    private void initCustomSetting(){
        // Any missing link in this chain leaves layoutType unchanged, so it keeps its previous
        // value, which is 0 on the first load.
        if(channelInfo == null || channelInfo.source == null || channelInfo.source.getSourceInfo() == null || channelInfo.source.getSourceInfo().layoutType == null){
            return;
        }
        layoutType = channelInfo.source.getSourceInfo().layoutType;
    }

    @Override
    public void doLoadAD() {
        // Must run before isExpressRender is consulted below, because it sets the layoutType that
        // picks the path.
        initCustomSetting();
        AdxQmInitManager.initialize(getAppID(), getActivity());
        if(isExpressRender()){
            // With a listener, its width and height in dp are converted to pixels. Without one,
            // the ad takes the screen width and a height of 0. For example, on a screen 1080
            // pixels wide with no listener, the AdSize becomes 1080 by 0.
            int width = listener != null ? ConvertUtils.dp2px(listener.getExpressViewWidth()) : ScreenUtil.getScreenWidth(getActivity());
            int height = listener != null ? ConvertUtils.dp2px(listener.getExpressViewHeight()) : 0;
            expressNative.loadAd(getActivity(), getUnitId(), exchangeListener, width, height);
        }else{
            feedNative.loadAd(getActivity(), getUnitId(), exchangeListener);
        }
    }

    @Override
    public void doShowAD() {
        if(isExpressRender()){
            // Express ads are placed only when the listener provides a container; otherwise
            // nothing is shown.
            if(listener != null && listener.getAdContainer() != null){
                expressNative.showAd(listener.getAdContainer());
            }
        }else{
            // The feed path uses the base class's close view, self view and click views. It casts
            // mSelfView to ViewGroup, so mSelfView must be a ViewGroup and mClickViews must be
            // non-null.
            feedNative.showAd(mClosedView, (ViewGroup) mSelfView, mClickViews);
        }
    }

    @Override
    public boolean isExpressRender() {
        return layoutType == 1;
    }

    /**
     * A common callback set that both structs report to, so the adapter handles feed and express
     * SDK events with one implementation.
     */
    private interface Listener {

        void onAdSuccess(Integer bidPrice);

        void onAdFailed(int code, String error);

        void onAdExpose();

        void onAdClick();

        void onAdRenderFailed(int code, String error);

        void onAdClosed();

        void onVideoStart();

        void onVideoFinish();

        void onVideoPause();

        void onVideoError();
    }

    /**
     * Holds the feed-mode NativeAd and the first NativeAdInfo it returned; nativeAdInfo stays null
     * until a non-empty list arrives.
     */
    private static class FeedStruct {
        NativeAd nativeAd;
        NativeAdInfo nativeAdInfo;

        void loadAd(Context activity, String adUnitID, Listener listener){
            nativeAd = new NativeAd(activity);
            nativeAd.setListener(new NativeAdListener() {
                @Override
                public void onAdReceive(List<NativeAdInfo> list) {
                    // A null or empty list, or a null first entry, counts as a load failure with
                    // code 0. Otherwise only the first ad is kept and any others are ignored.
                    if(list == null || list.isEmpty() || list.get(0) == null){
                        if(listener != null){
                            listener.onAdFailed(0, "There are no resources to display");
                        }
                    }else{
                        nativeAdInfo = list.get(0);
                        if(listener != null){
                            listener.onAdSuccess(nativeAdInfo.getBidPrice());
                        }
                        // The video listener is attached to the kept ad, so its playback events
                        // reach the adapter's video handlers.
                        nativeAdInfo.setVideoListener(new NativeVideoAdListener() {
                            @Override
                            public void onVideoStart(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoStart();
                                }
                            }

                            @Override
                            public void onVideoFinish(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoFinish();
                                }
                            }

                            @Override
                            public void onVideoPause(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoPause();
                                }
                            }

                            @Override
                            public void onVideoError(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoError();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onRenderFailed(NativeAdInfo nativeAdInfo, com.ja.adx.qiming.ad.error.Error error) {
                    // A callback that carries a null Error is dropped, so no failure is reported
                    // in that case.
                    if(listener != null && error != null){
                        listener.onAdRenderFailed(error.getCode(), error.getError());
                    }
                }

                @Override
                public void onAdExpose(NativeAdInfo nativeAdInfo) {
                    if(listener != null){
                        listener.onAdExpose();
                    }
                }

                @Override
                public void onAdClick(NativeAdInfo nativeAdInfo) {
                    if(listener != null){
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdClose(NativeAdInfo nativeAdInfo) {
                    if(listener != null){
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdFailed(com.ja.adx.qiming.ad.error.Error error) {
                    if(listener != null && error != null){
                        listener.onAdFailed(error.getCode(), error.getError());
                    }
                }
            });
            nativeAd.loadAd(adUnitID);
        }

        /**
         * Requires a prior successful load, because nativeAdInfo and clickViews are used without
         * null checks. The win notice goes out with the ad's own bid price before the close view
         * and the clickable views are registered.
         */
        void showAd(View closedView, ViewGroup feedView, List<View> clickViews){
            nativeAdInfo.sendWinNotice(nativeAdInfo.getBidPrice());
            nativeAdInfo.registerCloseView(closedView);
            nativeAdInfo.registerView(feedView, clickViews.toArray(new View[0]));
        }

        public FeedNativeInfo getFeedNativeInfo(){
            // When no ad is loaded, title and text fall back to empty strings and the image list
            // to an empty list. Icon, logo and video URLs are always empty, action type, sizes and
            // app size are always 0, and the app metadata getters always return null.
            return new FeedNativeInfo() {
                @Override
                public String getTitle() {
                    if(nativeAdInfo == null){
                        return "";
                    }
                    return nativeAdInfo.getTitle();
                }

                @Override
                public String getText() {
                    if(nativeAdInfo == null){
                        return "";
                    }
                    return nativeAdInfo.getDesc();
                }

                @Override
                public String getIconUrl() {
                    return "";
                }

                @Override
                public List<String> getImageUrl() {
                    if(nativeAdInfo == null){
                        return new ArrayList<>();
                    }
                    List<String> list = new ArrayList<>();
                    // Exposes exactly one image URL, the ad's single image URL, even when that
                    // value is null or empty.
                    list.add(nativeAdInfo.getImageUrl());
                    return list;
                }

                @Override
                public int getAdActionType() {
                    return 0;
                }

                @Override
                public String getEcpm() {
                    if(nativeAdInfo == null){
                        return "";
                    }
                    // The ecpm is the bid price rendered as text; for example, a bid price of 150
                    // becomes "150".
                    return String.valueOf(nativeAdInfo.getBidPrice());
                }

                @Override
                public String getAdLogoUrl() {
                    return "";
                }

                @Override
                public String getVideoUrl() {
                    return "";
                }

                @Override
                public int getWidth() {
                    return 0;
                }

                @Override
                public int getHeight() {
                    return 0;
                }

                @Override
                public long getAppSize() {
                    return 0;
                }

                @Override
                public String getAppVersion() {
                    return null;
                }

                @Override
                public String getAppPermissionLink() {
                    return null;
                }

                @Override
                public String getAppPrivacyLink() {
                    return null;
                }

                @Override
                public String getAppFunctionLink() {
                    return null;
                }

                @Override
                public String getPublisher() {
                    return null;
                }

                @Override
                public String getAppPackage() {
                    return null;
                }
            };
        }

        public View getMediaView(Context context){
            // Only video ads get a media view; image ads and an unloaded struct yield null. Each
            // call passes a new FrameLayout built from the given context to the SDK.
            if(nativeAdInfo == null || !nativeAdInfo.isVideo()){
                return null;
            }
            return nativeAdInfo.getMediaView(new FrameLayout(context));
        }
    }

    /**
     * Holds the express-mode NativeExpressAd and the first NativeExpressAdInfo it returned;
     * nativeExpressAdInfo stays null until a non-empty list arrives.
     */
    private static class ExpressStruct {
        NativeExpressAd nativeExpressAd;
        NativeExpressAdInfo nativeExpressAdInfo;

        View getExpressView(){
            if(nativeExpressAdInfo == null){
                return null;
            }
            return nativeExpressAdInfo.getNativeExpressAdView();
        }

        void loadAd(Activity activity, String adUnitID, Listener listener, int adWidth, int adHeight){
            // The AdSize is fixed when the ad object is created, so the width and height computed
            // in doLoadAD apply to this load only.
            nativeExpressAd = new NativeExpressAd(activity, new AdSize(adWidth, adHeight));
            nativeExpressAd.setListener(new NativeExpressAdListener() {
                @Override
                public void onAdReceive(List<NativeExpressAdInfo> list) {
                    // Same rule as the feed path: without a usable first entry, the load fails
                    // with code 0; otherwise only the first ad is kept.
                    if(list == null || list.isEmpty() || list.get(0) == null){
                        if(listener != null){
                            listener.onAdFailed(0, "There are no resources to display");
                        }
                    }else{
                        nativeExpressAdInfo = list.get(0);
                        if(listener != null){
                            listener.onAdSuccess(nativeExpressAdInfo.getBidPrice());
                        }
                        nativeExpressAdInfo.setVideoListener(new NativeVideoAdListener() {
                            @Override
                            public void onVideoStart(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoStart();
                                }
                            }

                            @Override
                            public void onVideoFinish(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoFinish();
                                }
                            }

                            @Override
                            public void onVideoPause(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoPause();
                                }
                            }

                            @Override
                            public void onVideoError(INativeVideoAd iNativeVideoAd) {
                                if(listener != null){
                                    listener.onVideoError();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onRenderFailed(NativeExpressAdInfo nativeExpressAdInfo, com.ja.adx.qiming.ad.error.Error error) {
                    if(listener != null && error != null){
                        listener.onAdRenderFailed(error.getCode(), error.getError());
                    }
                }

                @Override
                public void onAdExpose(NativeExpressAdInfo nativeExpressAdInfo) {
                    if(listener != null){
                        listener.onAdExpose();
                    }
                }

                @Override
                public void onAdClick(NativeExpressAdInfo nativeExpressAdInfo) {
                    if(listener != null){
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdClose(NativeExpressAdInfo nativeExpressAdInfo) {
                    if(listener != null){
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdFailed(com.ja.adx.qiming.ad.error.Error error) {
                    if(listener != null && error != null){
                        listener.onAdFailed(error.getCode(), error.getError());
                    }
                }
            });
            nativeExpressAd.loadAd(adUnitID);
        }

        /**
         * Does nothing until an ad has been received, or when no container is given.
         */
        void showAd(ViewGroup nativeContainer){
            if(nativeExpressAdInfo == null || nativeContainer == null){
                return;
            }
            View view = getExpressView();
            if(view == null){
                return;
            }
            ViewParent viewParent = view.getParent();
            // A View can have only one parent, so the express view is detached first. Only this
            // view is removed from the old parent; its other children stay.
            if(viewParent instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(view);
            }
            // The view fills the container's width and wraps its height. The win notice and render
            // follow only after the view is attached.
            nativeContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nativeExpressAdInfo.sendWinNotice(nativeExpressAdInfo.getBidPrice());
            nativeExpressAdInfo.render();
        }
    }
}
