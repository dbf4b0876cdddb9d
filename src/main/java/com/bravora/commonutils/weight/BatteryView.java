/*
 * Draws a battery icon: a stroked rounded outline, a filled electrode tab on its right, and then,
 * by mode, a power bar sized to a 0–100 level, a diagonal slash, or a closed lightning-bolt shape.
 * Sizes and colour start from XML attributes read in initParams and can later be replaced by a
 * BatteryConfig made with Builder and applied through updateBatteryInfo, which copies only the
 * fields the config marks as set and then invalidates. onDraw reuses one Paint, RectF and Path for
 * every shape, so each step reassigns the style, stroke width, rectangle or path it relies on
 * before drawing.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BatteryView extends View {
    private static final String TAG = "BatteryView";
    private static final boolean DEBUG_LOG = false;

    /**
     * Bounds of the power level: Builder.setPower clamps to them, and onDraw divides the bar's
     * inner width by MAX_POWER_VALUE to get the width of one unit.
     */
    private static final int MIN_POWER_VALUE = 0;
    private static final int MAX_POWER_VALUE = 100;

    @ColorInt
    private int mPaintColor = Color.WHITE;

    /** 外轮廓框宽度 */
    private float mOutlineWidth = 10;

    /** 轮廓框的圆角半径 */
    private float mBatteryRadius = 10;
    /** 电极的高度，为0时自动计算为框高度1/3 */
    private float mElectrodeHeight = 0;
    /** 电极的圆角半径 */
    private float mElectrodeRadius = 5;

    /** 电量和轮廓框的 margin */
    private float mPowerMargin = 5;
    /** 上下留空的高度 */
    private float mBatteryTopBottomMargin = 30;

    /** 工作模式 */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_UNUSED = 1;
    public static final int MODE_CHARGING = 2;

    /**
     * Lint-time check that only the three mode constants are passed to setBatteryMode; with SOURCE
     * retention the annotation is not kept in the class file.
     */
    @IntDef({MODE_NORMAL, MODE_UNUSED, MODE_CHARGING})
    @Retention(RetentionPolicy.SOURCE)
    @interface BATTERY_MODE {}

    private @BATTERY_MODE int mBatteryMode = MODE_NORMAL;

    /** 电量显示 0~100 */
    private int mPower = 0;

    /**
     * Created once in initParams and shared by every drawing step, so onDraw allocates nothing per
     * frame.
     */
    private Paint mPaint;
    private RectF mRectF;
    private Path mPath;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor ends here, so the paint and shared objects exist whichever constructor
        // the view is built with.
        initParams(context, attrs);
    }

    private void initParams(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Dimensions come back in pixels, and each default equals the field initializer, so a
            // missing attribute leaves the same value as building the view from code.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);

            this.mPaintColor = typedArray.getColor(R.styleable.BatteryView_paint_color, Color.WHITE);
            this.mOutlineWidth = typedArray.getDimension(R.styleable.BatteryView_outline_width, 10);
            this.mBatteryRadius = typedArray.getDimension(R.styleable.BatteryView_battery_radius, 10);
            // A height of 0 makes onDraw derive the electrode height from the body height.
            this.mElectrodeHeight = typedArray.getDimension(R.styleable.BatteryView_electrode_height, 0);
            this.mElectrodeRadius = typedArray.getDimension(R.styleable.BatteryView_electrode_radius, 5);
            this.mPowerMargin = typedArray.getDimension(R.styleable.BatteryView_power_margin, 5);
            this.mBatteryTopBottomMargin = typedArray.getDimension(R.styleable.BatteryView_top_bottom_margin, 30);

            // Must come after every read above, since the recycled array may be reused.
            typedArray.recycle();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeWidth(mOutlineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mPaintColor);

        mRectF = new RectF();

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*
            width
        |----------|
        |----------|   --
        |          |    | mBatteryTopBottomMargin
        | |      | |   --
        | |      | |
        | |      | |  height
        | |      | |
        | |      | |    --
        |          |    | mBatteryTopBottomMargin
        |----------|   --

         */
        int paddingLeft = getPaddingLeft();
        // Falls back to the start padding only when the left padding is 0; the same is done for
        // the right side with the end padding.
        if (paddingLeft == 0) {
            paddingLeft = getPaddingStart();
        }
        int paddingRight = getPaddingRight();
        if (paddingRight == 0) {
            paddingRight = getPaddingEnd();
        }
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Every shape drawn below is limited to the area inside the padding.
        canvas.clipRect(paddingLeft, paddingTop
                , getMeasuredWidth() - paddingRight, getMeasuredHeight() - paddingBottom);

        // 居中 View 中心点
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        // 绘制电池轮廓
        mPaint.setStrokeWidth(mOutlineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mRectF.left = paddingLeft;
        mRectF.top = paddingTop + mBatteryTopBottomMargin;
        // The body stops one outline width short of the right edge to leave room for the
        // electrode; with width 200, no padding and outline 10 the body ends at 190 and the
        // electrode spans 190 to 200.
        mRectF.right = getMeasuredWidth() - paddingRight - mOutlineWidth;
        mRectF.bottom = getMeasuredHeight() - paddingBottom - mBatteryTopBottomMargin;
        canvas.drawRoundRect(mRectF, mBatteryRadius, mBatteryRadius, mPaint);

        // The electrode is filled and also stroked at the outline width, so its drawn edge reaches
        // half a stroke beyond its rectangle.
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 绘制电极
        if (mElectrodeHeight == 0) {
            // One third of the body height, written back to the field so later draws reuse it:
            // height 200, no padding and margin 30 give a body of 140 and an electrode of about
            // 46.7.
            mElectrodeHeight = (mRectF.bottom - mRectF.top) / 3;
        }
        // Reads the body's right edge still held in mRectF, so this must run before the rectangle
        // is reused.
        mRectF.left = mRectF.right;
        mRectF.top = centerY - mElectrodeHeight / 2;
        mRectF.right = getMeasuredWidth() - paddingRight;
        mRectF.bottom = centerY + mElectrodeHeight / 2;
        canvas.drawRoundRect(mRectF, mElectrodeRadius, mElectrodeRadius, mPaint);

        if (mBatteryMode == MODE_NORMAL) {
            // 绘制电量
            mPaint.setStyle(Paint.Style.FILL);
            // The bar is inset by the outline plus the margin on every side, and on the right also
            // by a second outline width for the electrode gap.
            mRectF.left = paddingLeft + mOutlineWidth + mPowerMargin;
            mRectF.top = paddingTop + mOutlineWidth + mBatteryTopBottomMargin + mPowerMargin;
            mRectF.right = getMeasuredWidth() - paddingRight - mOutlineWidth * 2 - mPowerMargin;
            mRectF.bottom = getMeasuredHeight() - paddingBottom - mOutlineWidth - mBatteryTopBottomMargin - mPowerMargin;
            // Float division, so levels below 100 are not truncated: width 200, no padding,
            // outline 10, margin 5 give an inner span of 15 to 175 (160), and power 50 gives an
            // 80-wide bar ending at 95.
            float powerWidth = (mRectF.right - mRectF.left) / MAX_POWER_VALUE * mPower;

            mRectF.right = mRectF.left + powerWidth;

            canvas.drawRect(mRectF, mPaint);
        } else if (mBatteryMode == MODE_UNUSED) {
            // 绘制斜线
            mPaint.setStrokeWidth(mOutlineWidth);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPath.reset();
            mPath.moveTo(paddingLeft + mPowerMargin + mOutlineWidth * 1.5f
                    , paddingTop + mOutlineWidth / 2);
            mPath.lineTo(getMeasuredWidth() - paddingRight - mOutlineWidth * 2.5f
                    , getMeasuredHeight() - paddingBottom - mOutlineWidth / 2);
            canvas.drawPath(mPath, mPaint);
        } else {
            // 绘制闪电
            mPath.reset();
            // The style is still FILL_AND_STROKE from the electrode step, and this very thin
            // stroke keeps the filled bolt almost exactly on its six points.
            mPaint.setStrokeWidth(0.1f);
            // Points in order: left tip on the centre line, top point just right of centre, back
            // to the centre line, right tip, bottom point just left of centre, back to the centre
            // line; the offsets of half a margin and one outline width make the two halves overlap
            // across the middle.
            mPath.moveTo(paddingLeft + mOutlineWidth + mPowerMargin * 3, centerY);
            mPath.lineTo(centerX + mPowerMargin / 2, paddingTop + mBatteryTopBottomMargin + mOutlineWidth + mPowerMargin * 2);
            mPath.lineTo(centerX + mPowerMargin / 2 + mOutlineWidth, centerY);
            mPath.lineTo(getMeasuredWidth() - paddingRight - mOutlineWidth * 2 - mPowerMargin * 3, centerY);
            mPath.lineTo(centerX - mPowerMargin / 2, getMeasuredHeight() - paddingBottom - mBatteryTopBottomMargin - mOutlineWidth - mPowerMargin * 2);
            mPath.lineTo(centerX - mPowerMargin / 2 - mOutlineWidth, centerY);
            mPath.close();

            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * A null config does nothing; -1 means the field was not set, while colour and mode use
     * boolean flags because any int is a valid value for them. The paint's stroke width is not
     * changed here because onDraw sets it on every draw.
     */
    public void updateBatteryInfo(BatteryConfig batteryConfig) {
        if (batteryConfig != null) {
            if (batteryConfig.mSetPaintColor) {
                this.mPaintColor = batteryConfig.mPaintColor;

                if (mPaint != null) {
                    mPaint.setColor(mPaintColor);
                }
            }
            if (batteryConfig.mOutlineWidth != -1) {
                this.mOutlineWidth = batteryConfig.mOutlineWidth;
            }
            if (batteryConfig.mBatteryRadius != -1) {
                this.mBatteryRadius = batteryConfig.mBatteryRadius;
            }
            if (batteryConfig.mElectrodeHeight != -1) {
                this.mElectrodeHeight = batteryConfig.mElectrodeHeight;
            }
            if (batteryConfig.mElectrodeRadius != -1) {
                this.mElectrodeRadius = batteryConfig.mElectrodeRadius;
            }
            if (batteryConfig.mPowerMargin != -1) {
                this.mPowerMargin = batteryConfig.mPowerMargin;
            }
            if (batteryConfig.mBatteryTopBottomMargin != -1) {
                this.mBatteryTopBottomMargin = batteryConfig.mBatteryTopBottomMargin;
            }
            if (batteryConfig.mPower != -1) {
                this.mPower = batteryConfig.mPower;
            }
            if (batteryConfig.mChangeBatteryMode) {
                this.mBatteryMode = batteryConfig.mBatteryMode;
            }

            invalidate();
        }
    }

    /**
     * Only Builder can create one, since the constructor is private; every numeric field starts at
     * -1, the value updateBatteryInfo skips.
     */
    public static class BatteryConfig {
        @ColorInt private int mPaintColor;
        private float mOutlineWidth = -1;
        private float mBatteryRadius = -1;
        private float mElectrodeHeight = -1;
        private float mElectrodeRadius = -1;
        private float mPowerMargin = -1;
        private float mBatteryTopBottomMargin = -1;
        private int mPower = -1;
        private int mBatteryMode;

        private boolean mChangeBatteryMode;
        private boolean mSetPaintColor;

        private BatteryConfig() {}
    }

    public static class Builder {
        private BatteryConfig mConfig;

        public Builder() {
            mConfig = new BatteryConfig();
        }

        /**
         * Returns the builder's own config rather than a copy, so setters called after build still
         * change it.
         */
        public BatteryConfig build() {
            return mConfig;
        }

        public Builder setPaintColor(@ColorInt int color) {
            this.mConfig.mPaintColor = color;
            this.mConfig.mSetPaintColor = true;

            return this;
        }

        public Builder setOutlineWidth(float width) {
            // Zero or negative widths are ignored, leaving -1 so the view keeps its current value;
            // the two margin setters below also accept 0.
            if (width > 0) {
                this.mConfig.mOutlineWidth = width;
            }

            return this;
        }

        public Builder setBatteryRadius(float radius) {
            if (radius > 0) {
                this.mConfig.mBatteryRadius = radius;
            }

            return this;
        }

        /**
         * Only positive heights are accepted, so this cannot bring back the automatic one-third
         * height that 0 selects.
         */
        public Builder setElectrodeHeight(float height) {
            if (height > 0) {
                this.mConfig.mElectrodeHeight = height;
            }

            return this;
        }

        public Builder setElectrodeRadius(float radius) {
            if (radius > 0) {
                this.mConfig.mElectrodeRadius = radius;
            }

            return this;
        }

        public Builder setPowerMargin(float margin) {
            if (margin >= 0) {
                this.mConfig.mPowerMargin = margin;
            }

            return this;
        }

        public Builder setBatteryTopBottomMargin(float margin) {
            if (margin >= 0) {
                this.mConfig.mBatteryTopBottomMargin = margin;
            }

            return this;
        }

        /**
         * Clamps to 0–100 (150 becomes 100, -5 becomes 0) and also switches the mode to normal,
         * since the level is drawn only in that mode.
         */
        public Builder setPower(int power) {
            if (power < MIN_POWER_VALUE) {
                power = MIN_POWER_VALUE;
            } else if (power > MAX_POWER_VALUE) {
                power = MAX_POWER_VALUE;
            }

            this.mConfig.mPower = power;
            this.mConfig.mBatteryMode = MODE_NORMAL;
            this.mConfig.mChangeBatteryMode = true;

            return this;
        }

        /**
         * Charging and unused modes set the power to 0, so if called after setPower the level is
         * replaced; normal mode leaves the power as it was, and a power still at -1 keeps the
         * view's current level.
         */
        public Builder setBatteryMode(@BATTERY_MODE int batteryMode) {
            this.mConfig.mBatteryMode = batteryMode;

            if (batteryMode == MODE_CHARGING || batteryMode == MODE_UNUSED) {
                this.mConfig.mPower = 0;
            }
            this.mConfig.mChangeBatteryMode = true;

            return this;
        }
    }
}
