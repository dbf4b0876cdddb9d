package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;

/**
 * The gaps and dividers of a settings list: a row asks the listener whether it has a gap above it
 * (padding) and a divider line below it.
 */
public class SettingItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnPaddingListener {
        boolean enablePadding(int position);

        boolean enableDivider(int position);
    }

    private final OnPaddingListener mListener;
    private final int mPadding;
    private final Paint mPaint = new Paint();

    public SettingItemDecoration(Context context, OnPaddingListener listener) {
        mListener = listener;
        mPadding = (int) DisplayUtil.dip2px(context, 10);
        mPaint.setColor(context.getResources().getColor(R.color.main_setting_divider));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position >= 0 && mListener.enablePadding(position) ? mPadding : 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && mListener.enableDivider(position)) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
            }
        }
    }
}
