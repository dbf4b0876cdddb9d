/*
 * Keeps a circle in the picture's own pixel coordinates and maps it to the view on each draw,
 * using the ratio of the view's size to the picture size given in setCircle. A drag turns the
 * finger's screen movement back into picture pixels, moves and clamps the centre, and redraws.
 * Only the lifting of the finger calls the listener, which reads the new centre through the
 * getters. Until setCircle has run with a non-zero size and the view is laid out, touches are
 * ignored.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The circle of a fisheye lens laid over its picture: drawn scaled from the picture's pixels to
 * the view, and dragged with a finger; the end of a drag reports the new centre.
 */
public class ImageCuter extends View {

    public interface OnCutChangeListener {

        void onCutChange(ImageCuter cuter);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCutChangeListener mListener;
    private float mSourceW, mSourceH;
    private float mCenterX, mCenterY, mRadius;
    private float mDownX, mDownY;

    public ImageCuter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GREEN);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCutChangeListener(OnCutChangeListener listener) {
        mListener = listener;
    }

    /**
     * @param sourceW the picture's width in pixels, which the circle is given in
     */
    public void setCircle(float sourceW, float sourceH, float centerX, float centerY, float radius) {
        mSourceW = sourceW;
        mSourceH = sourceH;
        mCenterX = centerX;
        mCenterY = centerY;
        mRadius = radius;
        invalidate();
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    private float scaleX() {
        // View pixels per picture pixel across, or 0 when no picture size is set, which
        // onTouchEvent treats as not ready; e.g. an 800 px wide view over a 1600 px picture gives
        // 0.5.
        return mSourceW == 0 ? 0 : getWidth() / mSourceW;
    }

    private float scaleY() {
        return mSourceH == 0 ? 0 : getHeight() / mSourceH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is scaled by the horizontal ratio only, so the circle stays round even when
        // the two ratios differ.
        canvas.drawCircle(mCenterX * scaleX(), mCenterY * scaleY(), mRadius * scaleX(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleX() == 0 || scaleY() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Screen movement divided by the scale gives picture pixels: at scale 0.5 a 10 px
                // drag moves the centre 20 pixels, and the centre is kept between 0 and the
                // picture size.
                mCenterX = Math.min(Math.max(mCenterX + (event.getX() - mDownX) / scaleX(), 0), mSourceW);
                mCenterY = Math.min(Math.max(mCenterY + (event.getY() - mDownY) / scaleY(), 0), mSourceH);
                mDownX = event.getX();
                mDownY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    mListener.onCutChange(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
