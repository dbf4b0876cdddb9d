package com.melsario.JAGatherAd.api.ad.custom.native_;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melsario.JAGatherAd.api.ad.AdsError;
import com.melsario.JAGatherAd.api.ad.custom.BaseAdapter;
import com.melsario.JAGatherAd.api.ad.native_.FeedNativeInfo;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * A channel's native adapter: an express ad renders itself into the SDK's container; a feed ad
 * gives the app its FeedNativeInfo, and the app hands back the view it drew, its close view and
 * its click views (registerViews) before the SDK shows it.
 */
public abstract class NativeAdapter extends BaseAdapter<NativeAdapterEvent> {
    protected View mSelfView;
    protected View mClosedView;
    protected List<View> mClickViews;

    public NativeAdapter(SoftReference<Activity> activity, NativeAdapterEvent listener) {
        super(activity, listener);
    }

    public void registerViews(View selfView, View closedView, List<View> clickViews) {
        mSelfView = selfView;
        mClosedView = closedView;
        mClickViews = clickViews;
    }

    public abstract List<View> getAdViews();

    public abstract View getMediaView(Context context);

    public abstract FeedNativeInfo getFeedNativeInfo();

    public abstract boolean isExpressRender();

    public void handleRenderFailed(AdsError error) {
        if (listener != null) {
            listener.adapterDidRenderFailed(channelInfo, error);
        }
    }

    public void handleVideoBegin() {
        videoState("begin");
    }

    public void handleVideoFinish() {
        videoState("finish");
    }

    public void handleVideoPause() {
        videoState("pause");
    }

    public void handleVideoError() {
        videoState("error");
    }

    private void videoState(String state) {
        if (listener != null) {
            listener.adapterVideoState(channelInfo, state);
        }
    }
}
