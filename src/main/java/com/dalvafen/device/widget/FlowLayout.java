/*
 * onMeasure and onLayout walk the children with the same row-break rule, so layout places them in
 * the rows that measure counted. Measure keeps the total height of all rows in
 * mMaxHeightOfWrapContent, which getMaxHeightOfWrapContent returns. The width is the spec's size
 * in every mode.
 */
package com.dalvafen.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row where one no longer fits.
 */
public class FlowLayout extends ViewGroup {

    private int mMaxHeightOfWrapContent;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height that all rows need, as the last measure found. */
    public int getMaxHeightOfWrapContent() {
        return mMaxHeightOfWrapContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child opens a new row when it would pass the right padding, but never as the first
            // of a row. A child wider than the row sits alone in it and no empty row is made.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Each row is as tall as its tallest child. Rows 40 and 60 high with top and bottom
        // padding of 10 give 10 + 40 + 60 + 10 = 120.
        mMaxHeightOfWrapContent = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(mMaxHeightOfWrapContent, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Breaks are tested against the width given to layout. If it differs from the measured
        // width, rows can break unlike measure counted.
        int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Children take no margins or gravity: they sit at the top of their row, edge to edge.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
