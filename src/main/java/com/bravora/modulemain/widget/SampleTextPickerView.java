package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bravora.commonutils.weight.TextPickerView;

/**
 * The number wheel of the video backup's time dialog.
 */
public class SampleTextPickerView extends TextPickerView {

    public SampleTextPickerView(Context context) {
        super(context);
    }

    public SampleTextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
