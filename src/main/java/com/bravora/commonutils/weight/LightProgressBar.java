package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The brightness bar of the light-control popup of the older display screens. The popup binds it
 * and shows or hides it with the brightness row; it reports no changes.
 */
public class LightProgressBar extends View {

    public LightProgressBar(Context context) {
        super(context);
    }

    public LightProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
