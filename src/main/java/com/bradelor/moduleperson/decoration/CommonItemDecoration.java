/*
 * Draws a fixed-height bar in the gap it reserves under every row of a RecyclerView, inset from
 * both sides. The colour and the three sizes are resolved once in the constructor into a paint and
 * pixel values.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider under each row of a list, indented by a left and a right padding.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;

    public CommonItemDecoration(Context context, @ColorRes int colorRes, @DimenRes int heightRes,
                                @DimenRes int paddingLeftRes, @DimenRes int paddingRightRes) {
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mHeight = context.getResources().getDimensionPixelSize(heightRes);
        mPaddingLeft = context.getResources().getDimensionPixelSize(paddingLeftRes);
        mPaddingRight = context.getResources().getDimensionPixelSize(paddingRightRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves mHeight pixels under each row, so the bar drawn in onDraw sits in its own gap
        // and does not cover the next row.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal bounds shared by all bars: for a 1080 px list with no padding, a left inset
        // of 48 and a right inset of 0, each bar spans x 48 to 1080.
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        // Only attached children are drawn, which means the rows currently laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar starts at the child's bottom, inside the reserved gap. getBottom ignores
            // view translation, so during item animations the bar stays at the laid-out position.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + mHeight, mPaint);
        }
    }
}
