/*
 * Stand-in for the NewbieGuide library's page (see NewbieGuide): its layout, the listener of
 * its inflation and the highlighted view with its options (the highlight itself is not drawn).
 */
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

public class GuidePage {

    private int mLayoutRes;
    private OnLayoutInflatedListener mInflatedListener;
    private HighlightOptions mOptions;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mInflatedListener = listener;
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding,
                                             HighlightOptions options) {
        mOptions = options;
        return this;
    }

    public int getLayoutRes() {
        return mLayoutRes;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return mInflatedListener;
    }

    public View.OnClickListener getHighlightClickListener() {
        return mOptions == null ? null : mOptions.onClickListener;
    }
}
