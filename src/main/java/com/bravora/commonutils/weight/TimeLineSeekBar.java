/*
 * Fixes the seek bar to four positions, 0 to 3, and forwards only the positions the user sets to a
 * single listener.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar of the time line's scale, 0 to {@link #MAX}; the listener hears each position that
 * the user sets.
 */
public class TimeLineSeekBar extends SeekBar {

    public static final int MAX = 3;

    public interface SeekBarListener {
        void onTimeLineSeekProgress(int progress);
    }

    private SeekBarListener mListener;

    public TimeLineSeekBar(Context context) {
        this(context, null);
    }

    public TimeLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX);
        // The bar holds one change listener; a later setOnSeekBarChangeListener call replaces this
        // one and stops the forwarding.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out setProgress calls from code, so setting the position
                // programmatically never echoes back to the listener.
                if (fromUser && mListener != null) {
                    mListener.onTimeLineSeekProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setSeekBarListener(SeekBarListener listener) {
        mListener = listener;
    }
}
