package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

/**
 * A wheel of whole numbers from a first to a last value; the listener hears each value turned to.
 */
public class TextPickerView extends NumberPicker {

    public interface OnPickerChangedListener {
        void OnPickerChanged(View v, String value);
    }

    private OnPickerChangedListener mListener;

    public TextPickerView(Context context) {
        this(context, null);
    }

    public TextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.OnPickerChanged(TextPickerView.this, getSelectText());
                }
            }
        });
    }

    public void setOnPickerChangedListener(OnPickerChangedListener listener) {
        mListener = listener;
    }

    /**
     * The values from first to last; the value shown stays where it fits.
     */
    public void setValueItems(int first, int last) {
        setMinValue(first);
        setMaxValue(last);
    }

    /**
     * @return the value shown, as text
     */
    public String getSelectText() {
        return String.valueOf(getValue());
    }
}
