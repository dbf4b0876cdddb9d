/*
 * Wraps children into rows, with onMeasure and onLayout walking the non-gone children by the same
 * rule: a child starts a new row when adding its measured width would pass the available width and
 * the row already holds a child. Each row is as tall as its tallest child, and rows stack from the
 * top-left corner with no padding or margins added in either pass.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays its children out left to right and starts a new line where a child no longer fits (the
 * service-content choices of a provider registration). The role type (1 service outlet, 2
 * repairman) is the one whose choices it holds.
 */
public class AutoNextLineLinearlayout extends LinearLayout {

    private int mRoleType = 1;

    public AutoNextLineLinearlayout(Context context) {
        super(context);
    }

    public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoleType(int roleType) {
        mRoleType = roleType;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width gives no limit, so every child stays on one row and the view takes
        // that row's width; otherwise it takes the whole given width.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test lets a child wider than the line sit alone on its row instead of
            // leaving an empty row; e.g. maxWidth 300 and widths 120, 120, 120 give rows of 240
            // and 120.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last row is never closed inside the loop, so its height is added here.
        height += lineHeight;
        setMeasuredDimension(bounded ? maxWidth : width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This must match the wrap rule of onMeasure, or children would land outside the
            // height that was measured for them.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
