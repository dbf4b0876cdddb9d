package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The small picture of a snapshot just taken, shown in a corner of the video for a few seconds.
 */
public class ScreenshotNotifyView extends ImageView {

    private static final long SHOW_MILLIS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public ScreenshotNotifyView(Context context) {
        super(context);
    }

    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the picture of the file.
     */
    public void show(String path) {
        setImageBitmap(BitmapFactory.decodeFile(path));
        setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mHide);
        mHandler.postDelayed(mHide, SHOW_MILLIS);
    }

    public void hide() {
        mHandler.removeCallbacks(mHide);
        setVisibility(View.GONE);
    }
}
