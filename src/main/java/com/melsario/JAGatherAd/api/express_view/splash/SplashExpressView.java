/*
 * Builds its view tree once in the constructor and runs the countdown through a main-looper
 * Handler that ticks once a second. Exposure and clicks go to both the ExpressNotify and the
 * optional ExpressSplashEvent, while skip and close reach only the event. The mEnded flag lets end
 * report just once, so a skip tap and the last tick never both report.
 */
package com.melsario.JAGatherAd.api.express_view.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The SDK's own splash view: the ad picture (a solid placeholder until its image is drawn), and a
 * skip button counting the seconds down. Starting the countdown exposes the ad; a tap on the
 * picture is a click, the skip button a skip, and the end of the countdown closes it.
 */
public class SplashExpressView {

    public interface TouchAreaListener {
        void onTouch(MotionEvent event);
    }

    /**
     * May be null; each call to it is checked first.
     */
    private final ExpressSplashEvent mEvent;
    /**
     * Called without a null check, so it must be given.
     */
    private final ExpressNotify mNotify;
    private final FrameLayout mAdView;
    private final TextView mSkip;
    /**
     * Bound to the main looper, so ticks change the skip text on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TouchAreaListener mTouchAreaListener;
    private int mSecondsLeft;
    private boolean mEnded;

    public SplashExpressView(Context context, ExpressSplashEvent event, ExpressNotify notify) {
        mEvent = event;
        mNotify = notify;
        mAdView = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.rgb(30, 136, 229));
        mAdView.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Returning false leaves the touch unconsumed, so the image still handles it as a click
        // after the listener has seen it.
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (mTouchAreaListener != null) {
                    mTouchAreaListener.onTouch(motionEvent);
                }
                return false;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotify.notifyClick();
                if (mEvent != null) {
                    mEvent.onAdClick();
                }
            }
        });
        mSkip = new TextView(context);
        mSkip.setTextColor(Color.WHITE);
        mSkip.setBackgroundColor(Color.argb(153, 0, 0, 0));
        mSkip.setPadding(24, 8, 24, 8);
        mAdView.addView(mSkip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(true);
            }
        });
    }

    public View getAdView() {
        return mAdView;
    }

    public void setTouchAreaListener(TouchAreaListener listener) {
        mTouchAreaListener = listener;
    }

    public void startCountDown(CountDownProfile profile) {
        mAdView.setContentDescription(profile.src);
        // With the default 5 the button shows Skip 5, then 4, 3, 2, 1 a second apart, and the
        // fifth tick closes the ad; 0 or less shows that number and closes after one second.
        mSecondsLeft = profile.countDownSeconds;
        mSkip.setText("Skip " + mSecondsLeft);
        mNotify.notifyExpose();
        if (mEvent != null) {
            mEvent.onAdExpose();
        }
        mHandler.postDelayed(mTick, 1000);
    }

    public void pause() {
        // Leaves mEnded unset, so a later startCountDown restarts from the profile's count and
        // reports exposure again.
        mHandler.removeCallbacks(mTick);
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                end(false);
            } else {
                mSkip.setText("Skip " + mSecondsLeft);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void end(boolean skipped) {
        if (mEnded) {
            return;
        }
        mEnded = true;
        // Drops the pending tick so a skip stops the countdown.
        mHandler.removeCallbacks(mTick);
        if (mEvent != null) {
            if (skipped) {
                mEvent.onAdSkip();
            } else {
                mEvent.onAdClose();
            }
        }
    }
}
