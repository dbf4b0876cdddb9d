package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravora.commonutils.weight.TimeLineSeekBar;

/**
 * A small window over the time line with the seek bar of its scale.
 */
public class TimeLineSeekPopupWindow extends PopupWindow {

    private final TimeLineSeekBar mSeekBar;

    public TimeLineSeekPopupWindow(Context context) {
        super(context);
        mSeekBar = new TimeLineSeekBar(context);
        setContentView(mSeekBar);
        setWidth((int) (160 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setSeekBarListener(TimeLineSeekBar.SeekBarListener listener) {
        mSeekBar.setSeekBarListener(listener);
    }

    /**
     * Shows the window under the view with the seek bar at the position.
     */
    public void show(View anchor, int seek) {
        mSeekBar.setProgress(seek);
        showAsDropDown(anchor);
    }
}
