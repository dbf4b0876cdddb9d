/*
 * A SurfaceView that keeps the width its parent gives it and cuts its height to the video's aspect
 * ratio once both video sizes are set.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The album player's video surface: as wide as it is given, as high as the video's aspect asks.
 */
public class SimpleSurfaceView extends SurfaceView {

    private int mVideoWidth;
    private int mVideoHeight;

    public SimpleSurfaceView(Context context) {
        super(context);
    }

    public SimpleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoWidth(int width) {
        mVideoWidth = width;
    }

    public void setVideoHeight(int height) {
        mVideoHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If either size is zero or unset, the normal measured size is kept. For example, a 1080
        // px width and a 1920x1080 video give 1080*1080/1920 = 607 px by integer division, capped
        // by the measured height.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.min(getMeasuredHeight(), width * mVideoHeight / mVideoWidth));
        }
    }
}
