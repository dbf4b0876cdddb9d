package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The PTZ pad of the older display screens' PTZ panel. The screens bind it and show or hide it with
 * the panel; it reports no touches.
 */
public class JARemoteSensor extends View {

    public JARemoteSensor(Context context) {
        super(context);
    }

    public JARemoteSensor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
