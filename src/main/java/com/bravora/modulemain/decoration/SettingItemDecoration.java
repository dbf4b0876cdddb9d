/*
 * Reserves space under settings rows and paints a divider into it, asking the listener per adapter
 * position. getItemOffsets sizes the bottom gap as padding plus divider, and onDraw fills the
 * divider's pixel right under the row. Both ask enableDivider, so its answer for a position must
 * match in both calls to keep the line inside its space.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;

/**
 * Spacing of the settings rows: a 10 dp gap under each row whose listener asks for padding, and a
 * thin divider line under each row that asks for one.
 */
public class SettingItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnPaddingListener {
        boolean enablePadding(int position);

        boolean enableDivider(int position);
    }

    private final OnPaddingListener mListener;
    private final int mPadding;
    private final int mDivider;
    private final Paint mPaint = new Paint();

    public SettingItemDecoration(Context context, OnPaddingListener listener) {
        mListener = listener;
        mPadding = DisplayUtil.dip2px(context, 10);
        // One raw pixel, not converted from dp.
        mDivider = 1;
        mPaint.setColor(ContextCompat.getColor(context, R.color.src_line_c9));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (for example one being removed) gets no offsets, and the
        // listener is never asked about it.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int bottom = mListener.enablePadding(position) ? mPadding : 0;
        if (mListener.enableDivider(position)) {
            // At density 3 the padding is 30 px, so a row with both gets 31 px below it.
            bottom += mDivider;
        }
        outRect.set(0, 0, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows without an adapter position are skipped here as in getItemOffsets.
            if (position != RecyclerView.NO_POSITION && mListener.enableDivider(position)) {
                // The line runs from the row's bottom edge one pixel down across its width; any
                // padding below it stays empty.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDivider, mPaint);
            }
        }
    }
}
