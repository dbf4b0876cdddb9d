/*
 * getItemOffsets reserves mDividerHeight pixels below each item, and onDraw paints a rectangle
 * into that same gap. Both apply the same last-item test, so a line never covers content and no
 * reserved gap is left blank.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line of the given colour and height (in pixels) under every item of a vertical list
 * except the last one, indented by paddingLeft and paddingRight pixels.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private final Paint mPaint;

    /**
     * color is an ARGB colour value passed straight to the paint, not a resource id; height and
     * both paddings are raw pixels.
     */
    public CommonItemDecoration(Context context, int color, int height, int paddingLeft, int paddingRight) {
        mDividerHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view that is being removed; with 5 items, positions 0 to 3 get the
        // gap and 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingLeft;
        // The line spans the list's inner width less both indents; e.g. width 1080, list padding
        // 0, indents 48 and 16 give left 48 and right 1064.
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
