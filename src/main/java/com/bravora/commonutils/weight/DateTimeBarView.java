package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.bravora.modulemain.widget.DateTimeBarViewV3;

/**
 * The day's time bar of the older display screens' playback panel: the time line of playback
 * (the day's records as blocks, the time played under the centre line, dragged to another time).
 */
public class DateTimeBarView extends DateTimeBarViewV3 {

    public DateTimeBarView(Context context) {
        super(context);
    }

    public DateTimeBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
