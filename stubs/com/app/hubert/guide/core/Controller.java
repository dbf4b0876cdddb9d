/*
 * Stand-in for the NewbieGuide library's Controller (see NewbieGuide): show() lays the first
 * page's layout over the activity's content, hands it to the page's inflated listener and makes
 * a tap on it do the highlight's click; remove() takes it away and tells the listener.
 */
package com.app.hubert.guide.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private final Builder mBuilder;
    private View mGuideView;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        if (mGuideView != null || mBuilder.pages.isEmpty()) {
            return;
        }
        GuidePage page = mBuilder.pages.get(0);
        ViewGroup content = mBuilder.activity.findViewById(android.R.id.content);
        mGuideView = LayoutInflater.from(mBuilder.activity).inflate(page.getLayoutRes(), content, false);
        if (page.getHighlightClickListener() != null) {
            mGuideView.setOnClickListener(page.getHighlightClickListener());
        }
        content.addView(mGuideView);
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(mGuideView, this);
        }
        if (mBuilder.listener != null) {
            mBuilder.listener.onShowed(this);
        }
    }

    public void remove() {
        if (mGuideView == null) {
            return;
        }
        ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
        mGuideView = null;
        if (mBuilder.listener != null) {
            mBuilder.listener.onRemoved(this);
        }
    }
}
