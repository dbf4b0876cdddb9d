package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.R;

/**
 * Draws a border of line colour around each item. The border widths of an item come from
 * {@link #getBroaderWith(Rect, int)}, by default a 1 px line under every item; subclasses override
 * it to frame items differently.
 */
public class MyItemDecorationV2 extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final Rect mBorder = new Rect();

    public MyItemDecorationV2(Context context) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.common_utils_line));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        getBroaderWith(outRect, parent.getChildAdapterPosition(view));
    }

    /**
     * The border widths, in pixels, of the item at the given adapter position.
     */
    public void getBroaderWith(Rect outRect, int position) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            mBorder.setEmpty();
            getBroaderWith(mBorder, position);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            c.drawRect(left - mBorder.left, top - mBorder.top, right + mBorder.right, top, mPaint);
            c.drawRect(left - mBorder.left, bottom, right + mBorder.right, bottom + mBorder.bottom, mPaint);
            c.drawRect(left - mBorder.left, top, left, bottom, mPaint);
            c.drawRect(right, top, right + mBorder.right, bottom, mPaint);
        }
    }
}
