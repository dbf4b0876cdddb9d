/*
 * Draws the switch itself in onDraw from three colours read at construction, with a 44 by 24 dp
 * default size; CompoundButton's checked state picks the track colour and the knob's side.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.bravora.commonutils.R;

/**
 * An on/off switch: a rounded track, theme-coloured when on and grey when off, with a white knob
 * at the right or left end. A tap flips it before click listeners run, so they read the new state
 * from isChecked().
 */
public class SwitchButton extends CompoundButton {

    /**
     * One paint serves both track and knob; its colour is set before each shape is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF mTrack = new RectF();
    private final int mOnColor;
    private final int mOffColor;
    private final int mKnobColor;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolved once here, so a later change of resources doesn't reach an existing switch.
        mOnColor = ContextCompat.getColor(context, R.color.src_c1);
        mOffColor = ContextCompat.getColor(context, R.color.common_utils_switch_off);
        mKnobColor = ContextCompat.getColor(context, R.color.common_utils_white);
        // Clickable so a tap reaches CompoundButton's toggling; the drawable and background are
        // cleared so only the shapes from onDraw show.
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    /**
     * Hears the switch turned, with the switch itself.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // Null clears the listener; this and CompoundButton's own setter share one slot, so
        // whichever is called last wins.
        super.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(SwitchButton.this, isChecked);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the parent fixes or caps the size; at density 2 it
        // is 88 by 48 px.
        int width = resolveSize((int) (44 * density), widthMeasureSpec);
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;

        mTrack.set(0, 0, width, height);
        mPaint.setColor(isChecked() ? mOnColor : mOffColor);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);

        // A half-height radius rounds the ends fully; at 88 by 48 px the radius is 24, the knob
        // radius 24 − 4.8 = 19.2, and the knob centre 64 when checked, 24 when not.
        float knobRadius = radius - height / 10f;
        float cx = isChecked() ? width - radius : radius;
        mPaint.setColor(mKnobColor);
        canvas.drawCircle(cx, radius, knobRadius, mPaint);
    }
}
