/*
 * Holds one rectangle as an offset and size in view pixels, bounded by a picture area given as a
 * min offset plus a max width and height. The setters only store values; resetRect clamps them
 * into that area and redraws. A touch starts only inside the rectangle. In status 1, a move past
 * the system touch slop drags it, clamping through resetRect after each step. On lift the listener
 * gets onRectChange after a drag and onClickEdit otherwise, whatever the status. The caller reads
 * the result through the offsets and the scale getters. There is only a Context constructor, so
 * the view is created from code rather than inflated.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A rectangle over a video picture (a privacy mask): drawn in its colour with a border, kept
 * inside the picture's area (min offset plus max size) and no smaller than its min size. While it
 * is being edited (status 1) it is dragged with a finger; a tap on it reports onClickEdit, the end
 * of a drag onRectChange.
 */
public class ShadowRectView extends View {

    public interface OnTouchEventListener {

        void onRectChange(ShadowRectView rectView);

        void onClickEdit(ShadowRectView rectView);
    }

    private final Paint mFillPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mTextPaint = new Paint();
    private String mContent = "";
    private OnTouchEventListener mListener;
    /**
     * 1 is the editing status, which draws the border and allows dragging; other values leave the
     * rectangle fixed.
     */
    private int mStatus;
    private float mMaxWidth, mMaxHeight, mMinWidth, mMinHeight;
    private float mMinOffsetX, mMinOffsetY, mOffsetX, mOffsetY;
    private float mRectWidth, mRectHeight;
    private float mDownX, mDownY;
    private boolean mMoved;

    public ShadowRectView(Context context) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnTouchEventListener listener) {
        mListener = listener;
    }

    /**
     * Overridden to set only the rectangle's fill colour, not a view background, and it does not
     * redraw; until it is called the fill uses the Paint default colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        mFillPaint.setColor(color);
    }

    /**
     * The label drawn in the rectangle (its number).
     */
    public void setContent(String content) {
        mContent = content;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void switchStatus(int status) {
        mStatus = status;
        invalidate();
    }

    public int getCurrentStatus() {
        return mStatus;
    }

    public float getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    public float getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        mMaxHeight = maxHeight;
    }

    public float getMinWidth() {
        return mMinWidth;
    }

    /**
     * Also resets the current width to the minimum, so setRectWidth must come after this call or
     * its value is overwritten.
     */
    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
        mRectWidth = minWidth;
    }

    public float getMinHeight() {
        return mMinHeight;
    }

    public void setMinHeight(float minHeight) {
        mMinHeight = minHeight;
        mRectHeight = minHeight;
    }

    public float getMinOffsetX() {
        return mMinOffsetX;
    }

    /**
     * Also moves the rectangle to the min offset, so setOffsetX must come after this call or its
     * value is overwritten.
     */
    public void setMinOffsetX(float minOffsetX) {
        mMinOffsetX = minOffsetX;
        mOffsetX = minOffsetX;
    }

    public float getMinOffsetY() {
        return mMinOffsetY;
    }

    public void setMinOffsetY(float minOffsetY) {
        mMinOffsetY = minOffsetY;
        mOffsetY = minOffsetY;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setOffsetY(float offsetY) {
        mOffsetY = offsetY;
    }

    public void setRectWidth(float rectWidth) {
        mRectWidth = rectWidth;
    }

    public void setRectHeight(float rectHeight) {
        mRectHeight = rectHeight;
    }

    /**
     * @return the rectangle's width as a part of the picture's width (0 to 1)
     */
    public float getRectScaleX() {
        // E.g. a width of 100 in a max width of 400 gives 0.25; the result is 0 before a max width
        // is set, and the offset plays no part.
        return mMaxWidth == 0 ? 0 : mRectWidth / mMaxWidth;
    }

    public float getRectScaleY() {
        return mMaxHeight == 0 ? 0 : mRectHeight / mMaxHeight;
    }

    /**
     * Brings the rectangle back inside the picture and no smaller than its min size, and draws it.
     */
    public void resetRect() {
        // The min is applied first and the max second, so the max wins when the min is the larger.
        mRectWidth = Math.min(Math.max(mRectWidth, mMinWidth), mMaxWidth);
        mRectHeight = Math.min(Math.max(mRectHeight, mMinHeight), mMaxHeight);
        // The left edge ranges from the min offset to the min offset plus the free width: with min
        // offset 20, max width 400 and width 100 it stays within 20 to 320, so 350 becomes 320.
        mOffsetX = Math.min(Math.max(mOffsetX, mMinOffsetX), mMinOffsetX + mMaxWidth - mRectWidth);
        mOffsetY = Math.min(Math.max(mOffsetY, mMinOffsetY), mMinOffsetY + mMaxHeight - mRectHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mOffsetX, mOffsetY, mOffsetX + mRectWidth, mOffsetY + mRectHeight, mFillPaint);
        if (mStatus == 1) {
            canvas.drawRect(mOffsetX, mOffsetY, mOffsetX + mRectWidth, mOffsetY + mRectHeight, mBorderPaint);
        }
        // With the paint's default left alignment, the label starts at the rectangle's centre,
        // with its baseline on the middle line.
        canvas.drawText(mContent, mOffsetX + mRectWidth / 2, mOffsetY + mRectHeight / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the rectangle returns false, so this view gets no more of that
                // gesture and the touch can reach views below it.
                if (event.getX() < mOffsetX || event.getX() > mOffsetX + mRectWidth
                        || event.getY() < mOffsetY || event.getY() > mOffsetY + mRectHeight) {
                    return false;
                }
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == 1) {
                    // Until the first step, movements within the system touch slop of the down
                    // point are ignored, so a small wobble still counts as a tap.
                    if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                            < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        return true;
                    }
                    mOffsetX += event.getX() - mDownX;
                    mOffsetY += event.getY() - mDownY;
                    // The down point follows the finger, so each move adds only the change since
                    // the last one; after a clamp the rectangle stays at the edge while the finger
                    // goes on.
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mMoved = true;
                    resetRect();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    // mMoved is only set in status 1, so outside editing every lift reports
                    // onClickEdit.
                    if (mMoved) {
                        mListener.onRectChange(this);
                    } else {
                        mListener.onClickEdit(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
