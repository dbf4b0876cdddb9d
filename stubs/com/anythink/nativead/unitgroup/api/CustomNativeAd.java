/*
 * Stand-in for the TopOn (AnyThink) SDK (not served): a native ad from a custom adapter. The SDK
 * renders it (an express ad's own view, or its title in the host's view), calls prepare with the
 * rendered view, and hears its impression, click and close through the event listener.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.BaseAd;

import java.util.List;

public class CustomNativeAd extends BaseAd {

    public interface EventListener {
        void onAdImpressed();

        void onAdClicked();

        void onAdDislikeClick();
    }

    private EventListener mEventListener;
    private String mTitle;

    public void setNativeEventListener(EventListener listener) {
        mEventListener = listener;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** An express ad's own view; null when the host renders the ad. */
    public View getAdMediaView(Object... objects) {
        return null;
    }

    public void prepare(View view, List<View> clickViews) {
    }

    public void destroy() {
    }

    public final void notifyAdImpression() {
        if (mEventListener != null) {
            mEventListener.onAdImpressed();
        }
    }

    public final void notifyAdClicked() {
        if (mEventListener != null) {
            mEventListener.onAdClicked();
        }
    }

    public final void notifyAdDislikeClick() {
        if (mEventListener != null) {
            mEventListener.onAdDislikeClick();
        }
    }
}
