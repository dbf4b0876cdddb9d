package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The seconds time bar of SingleDisplayActivityV2's playback panel. The screen binds it and
 * shows or hides it with the panel; nothing draws a time line on it.
 */
public class DateTimeBarViewForSecond extends View {

    public DateTimeBarViewForSecond(Context context) {
        super(context);
    }

    public DateTimeBarViewForSecond(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
