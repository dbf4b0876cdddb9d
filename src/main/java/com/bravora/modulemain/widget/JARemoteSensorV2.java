/*
 * Reduces each touch point to one of four directions by its offset from the view's centre and
 * reports only changes. The listener hears one call when the finger crosses into another quarter,
 * and a stop when it lifts or is cancelled. mAction holds the last value reported and starts as
 * stop, so a lift with no press before it sends nothing.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The round PTZ pad: pressing towards an edge turns the camera that way (0 up, 1 down, 2 left,
 * 3 right) until the finger lifts (15 stop).
 */
public class JARemoteSensorV2 extends FrameLayout {

    public static final int ACTION_UP = 0;
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_LEFT = 2;
    public static final int ACTION_RIGHT = 3;
    public static final int ACTION_STOP = 15;

    /**
     * Hears the pad's direction changes.
     */
    public interface RemoteSensorActionListener {
        void onActionChange(int action);
    }

    private RemoteSensorActionListener mListener;
    private int mAction = ACTION_STOP;

    public JARemoteSensorV2(Context context) {
        super(context);
    }

    public JARemoteSensorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(RemoteSensorActionListener listener) {
        mListener = listener;
    }

    public void setBackground(@DrawableRes int resId) {
        setBackgroundResource(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                int action;
                // The larger offset wins, so the pad is split along its diagonals; e.g. dx -40, dy
                // 10 is left. A tie, the exact centre included, falls to the vertical test, where
                // dy 0 gives down.
                if (Math.abs(dx) > Math.abs(dy)) {
                    action = dx < 0 ? ACTION_LEFT : ACTION_RIGHT;
                } else {
                    action = dy < 0 ? ACTION_UP : ACTION_DOWN;
                }
                changeAction(action);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeAction(ACTION_STOP);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeAction(int action) {
        // Moves within the same quarter repeat the action and so send nothing.
        if (action != mAction) {
            mAction = action;
            if (mListener != null) {
                mListener.onActionChange(action);
            }
        }
    }
}
