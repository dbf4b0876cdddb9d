package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the hour cells of a schedule grid: a gap right of each cell but the last of its
 * row, and under each row.
 */
public class PIRScheduleDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mSpanCount;

    public PIRScheduleDecoration(Context context, int spanCount) {
        mSpace = (int) (2 * context.getResources().getDisplayMetrics().density);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = mSpanCount > 0 && (position + 1) % mSpanCount == 0;
        outRect.set(0, 0, last ? 0 : mSpace, mSpace);
    }
}
