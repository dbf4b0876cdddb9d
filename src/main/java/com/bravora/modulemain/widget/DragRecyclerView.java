/*
 * Turns one touch gesture into a run of updates. On down, the cell under the finger is read
 * through the listener, its opposite becomes mDragValue, and the cell is set to it. Each new cell
 * entered during the move gets the same value, and on up or cancel the last cell is sent again
 * with needCommit true. mLastIndex holds the last cell set and also shows that a drag is under
 * way, being -1 when none is.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grid of on/off cells that a finger drag sets: the first cell touched is flipped, and each cell
 * the finger moves over takes the same value; the listener hears each cell, and the last one with
 * needCommit when the finger lifts.
 */
public class DragRecyclerView extends RecyclerView {

    public interface OnDragChangeListener {
        boolean getItemValue(int index);

        void updateItemValue(int index, boolean newValue, boolean needCommit);
    }

    private OnDragChangeListener mListener;
    private boolean mDragValue;
    private int mLastIndex = -1;

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Once a drag has started on a cell, moves are taken from the children so they cannot
        // claim the gesture.
        return mListener != null && e.getActionMasked() == MotionEvent.ACTION_MOVE && mLastIndex >= 0
                || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mListener == null) {
            // Without a listener the grid scrolls as a normal RecyclerView; with one, down, move,
            // up and cancel never reach it, so a drag sets cells instead of scrolling.
            return super.onTouchEvent(e);
        }
        View child = findChildViewUnder(e.getX(), e.getY());
        // -1 when no cell is under the finger, such as a gap or below the last row; such a point
        // changes nothing.
        int index = child == null ? -1 : getChildAdapterPosition(child);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (index >= 0) {
                    mDragValue = !mListener.getItemValue(index);
                    mLastIndex = index;
                    mListener.updateItemValue(index, mDragValue, false);
                }
                // Down is kept even off every cell so the later moves arrive, though without a
                // start cell they do nothing.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only entering another cell sends an update; going back to an earlier cell later
                // sets it again.
                if (index >= 0 && index != mLastIndex && mLastIndex >= 0) {
                    mLastIndex = index;
                    mListener.updateItemValue(index, mDragValue, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mLastIndex >= 0) {
                    // The commit carries only the last cell; those set along the way were sent
                    // with needCommit false.
                    mListener.updateItemValue(mLastIndex, mDragValue, true);
                }
                mLastIndex = -1;
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
