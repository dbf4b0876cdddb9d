/*
 * Leaves a bottom gap of one density unit, truncated to whole pixels, under every item and no
 * offset on any other side.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of space under each time recording period.
 */
public class RecordScheduleDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public RecordScheduleDecoration(Context context) {
        // The density is cast to int: 1.5 gives 1 px and 2.75 gives 2 px.
        mSpace = (int) context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpace);
    }
}
