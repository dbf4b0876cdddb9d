package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;

/**
 * Spacing of the device list cards: a 10 dp margin on both sides and 10 dp between cards, with
 * the same gap above the first card.
 */
public class DeviceListDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public DeviceListDecoration(Context context) {
        mSpace = DisplayUtil.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(mSpace, position == 0 ? mSpace : 0, mSpace, mSpace);
    }
}
