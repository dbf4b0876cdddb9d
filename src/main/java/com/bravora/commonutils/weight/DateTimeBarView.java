package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The day's time bar of the older display screens' playback panel. The screens bind it and show or hide
 * it with the panel; nothing draws a time line on it yet.
 */
public class DateTimeBarView extends View {

    public DateTimeBarView(Context context) {
        super(context);
    }

    public DateTimeBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
