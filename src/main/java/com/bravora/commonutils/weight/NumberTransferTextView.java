package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that shows a whole number.
 */
public class NumberTransferTextView extends AppCompatTextView {

    private int mNumber;

    public NumberTransferTextView(Context context) {
        super(context);
    }

    public NumberTransferTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        mNumber = number;
        setText(String.valueOf(number));
    }

    /** Shows the number; the counting up to it is not animated here. */
    public void setNumberWithAnim(int number) {
        setNumber(number);
    }
}
