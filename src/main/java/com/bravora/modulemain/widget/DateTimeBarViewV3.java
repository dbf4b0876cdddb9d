/*
 * Draws a scrollable time line centred on mCurrentTime: onDraw places each block's start and end
 * seconds at an x found through secondsPerPixel, which comes from the view's width and the SPANS
 * entry picked by mProgress. A drag shifts mCurrentTime by the dragged pixels times seconds per
 * pixel and reports each change to the move listener. Lifting reports the stop, and when the
 * time's day number differs from mMarkedDay, it updates that day and calls the date listener.
 * Blocks and colours set by setBlock and putBlockColor are only read while drawing.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.dalvafen.bussiness.device.event.EventProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The time line of playback: the recordings of the day as coloured blocks (a colour for each
 * kind), the current time under the centre line. Dragging moves the time (the move listener hears
 * it, and the stop); a time on another day than the marked one tells the time listener of the
 * new date. The scale (progress 0 to 3) sets how many hours the width shows: 24, 6, 2 or 1/2.
 * Times are UTC seconds standing for the camera's local time.
 */
public class DateTimeBarViewV3 extends View {

    public interface OnTimeChangedListener {
        void onDateChanged(int newTimeInSecond);
    }

    public interface OnTimeBarMoveListener {
        void onTimeBarMove(int timeInSecond);

        void onTimeBarScale(int progress, boolean fromScrollChanged);

        void onTimeBarMoveStop();
    }

    private static final int DAY = 24 * 60 * 60;
    /**
     * Seconds across the whole width, indexed by mProgress from 0 to 3.
     */
    private static final int[] SPANS = {DAY, 6 * 3600, 2 * 3600, 1800};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<int[]> mBlocks = new ArrayList<>();
    /**
     * Colour per recording kind; a kind with no entry is drawn in a fixed default colour in
     * onDraw.
     */
    private final SparseIntArray mBlockColors = new SparseIntArray();
    private int mCurrentTime;
    /**
     * -1 is never the day number of a time from 0 up, so the first lift reports a date change
     * unless markCurrentDate ran before.
     */
    private int mMarkedDay = -1;
    private int mProgress;
    private float mLastX;
    private OnTimeChangedListener mTimeChangedListener;
    private OnTimeBarMoveListener mMoveListener;

    public DateTimeBarViewV3(Context context) {
        this(context, null);
    }

    public DateTimeBarViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mTimeChangedListener = listener;
    }

    public void setOnTimeBarMoveListener(OnTimeBarMoveListener listener) {
        mMoveListener = listener;
    }

    /**
     * @param event the kind of recording (1 timed, 2 motion)
     */
    public void putBlockColor(int event, int color) {
        mBlockColors.put(event, color);
        invalidate();
    }

    public void setBlock(List<EventProperty> events) {
        mBlocks.clear();
        if (events != null) {
            for (EventProperty event : events) {
                mBlocks.add(new int[]{event.getStartTime(), event.getEndTime(), event.getEventType()});
            }
        }
        invalidate();
    }

    public void clearBlock() {
        mBlocks.clear();
        invalidate();
    }

    /**
     * @return the blocks shown, each {start, end, kind}
     */
    public List<int[]> getBlocks() {
        // The list is a new one, but its int arrays are the same objects the view draws.
        return new ArrayList<>(mBlocks);
    }

    public void setCurrentTime(int timeInSecond) {
        mCurrentTime = timeInSecond;
        invalidate();
    }

    public int getCurrentTimeInSecond() {
        return mCurrentTime;
    }

    /**
     * Takes the day of the current time as the one shown.
     */
    public void markCurrentDate() {
        // Integer division gives the day number since the epoch, e.g. 90000 s is day 1.
        mMarkedDay = mCurrentTime / DAY;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamped to the SPANS indexes, so e.g. 7 becomes 3 (half an hour across the width); the
        // listener is told even when the value did not change.
        mProgress = Math.max(0, Math.min(SPANS.length - 1, progress));
        invalidate();
        if (mMoveListener != null) {
            mMoveListener.onTimeBarScale(mProgress, false);
        }
    }

    private float secondsPerPixel() {
        // Zero before the first layout, which makes onDraw skip drawing and drags move nothing;
        // e.g. 86400 s over 1080 px is 80 s per pixel.
        return getWidth() <= 0 ? 0 : SPANS[mProgress] / (float) getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // A finger moving left gives a positive delta, so time moves forward; the cast
                // drops fractions, and because mLastX is kept while delta is 0, small moves add up
                // until they are worth a whole second. At 80 s per pixel, 3 px to the right gives
                // -240.
                int delta = (int) ((mLastX - event.getX()) * secondsPerPixel());
                if (delta != 0) {
                    mLastX = event.getX();
                    mCurrentTime += delta;
                    invalidate();
                    if (mMoveListener != null) {
                        mMoveListener.onTimeBarMove(mCurrentTime);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMoveListener != null) {
                    mMoveListener.onTimeBarMoveStop();
                }
                // Only a lift can change the day; times passed during the drag go to the move
                // listener alone.
                if (mCurrentTime / DAY != mMarkedDay && mTimeChangedListener != null) {
                    mMarkedDay = mCurrentTime / DAY;
                    mTimeChangedListener.onDateChanged(mCurrentTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float perPixel = secondsPerPixel();
        if (width <= 0 || perPixel <= 0) {
            return;
        }
        // Time at the left edge, half the width before the current time; e.g. width 1080, 80 s per
        // pixel and current 43200 give left 0.
        float left = mCurrentTime - width / 2f * perPixel;
        for (int[] block : mBlocks) {
            mPaint.setColor(mBlockColors.get(block[2], Color.parseColor("#90CAF9")));
            // Blocks run from a third of the height down to the bottom; their parts outside the
            // view are clipped by the canvas.
            canvas.drawRect((block[0] - left) / perPixel, height / 3f,
                    (block[1] - left) / perPixel, height, mPaint);
        }
        mPaint.setColor(Color.parseColor("#1E88E5"));
        // A two-pixel line at the centre marks mCurrentTime.
        canvas.drawRect(width / 2f - 1, 0, width / 2f + 1, height, mPaint);
    }
}
