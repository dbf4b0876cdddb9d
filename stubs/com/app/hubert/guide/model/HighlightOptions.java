/*
 * Stand-in for the NewbieGuide library's highlight options (see NewbieGuide): the click of the
 * highlighted area.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    View.OnClickListener onClickListener;

    public static class Builder {

        private final HighlightOptions mOptions = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            mOptions.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return mOptions;
        }
    }
}
