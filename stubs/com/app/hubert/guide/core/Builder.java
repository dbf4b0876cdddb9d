/*
 * Stand-in for the NewbieGuide library's Builder (see NewbieGuide): collects the pages, the
 * listener and the label, and builds the Controller that shows them.
 */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;
    final List<GuidePage> pages = new ArrayList<>();
    OnGuideChangedListener listener;
    String label;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Controller build() {
        return new Controller(this);
    }
}
