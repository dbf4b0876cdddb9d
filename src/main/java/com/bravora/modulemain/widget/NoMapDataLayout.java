package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The "no service provider here" panel of the service map.
 */
public class NoMapDataLayout extends LinearLayout {

    public NoMapDataLayout(Context context) {
        super(context);
    }

    public NoMapDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
