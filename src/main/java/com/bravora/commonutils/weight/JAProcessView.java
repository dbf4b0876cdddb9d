/*
 * Draws a horizontal row of numbered step nodes, one per entry of the label array, each a filled
 * circle with a ring and its 1-based number, joined by rounded bars and labeled underneath. Sizes
 * and colors come from XML attributes in init, or from fixed values when there are none, and
 * setters change them later and request a redraw. onDraw splits the padded width into equal slots,
 * marks as read the nodes covered by the 0–100 progress value, fills the bars in proportion to it,
 * and mirrors the row for right-to-left locales. A text layout and a gradient are cached across
 * draws and dropped on detach.
 */
package com.bravora.commonutils.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;

import java.util.Locale;

/**
 * Extends View directly, so all painting happens in onDraw and the size comes from onMeasure.
 */
public class JAProcessView extends View {
    private static final String TAG = "JAProcessView";

    private float mCircleRadius;
    private float mBorderWidth;
    private float mTextSize;
    private float mNumberSize;
    private float mLineHeight;
    private float mLineCorner;
    private float mLinePadding;
    /**
     * Progress as a percentage; setProcess clamps it to 0..100, and onDraw divides it by 100.
     */
    private int mProcess;
    private int mReadColor;
    private int mUnreadColor;
    private int mReadBorderColor;
    private int mUnreadBorderColor;
    private int mReadLineColor;
    private int mUnreadLineColor;
    private int mNumberColor;
    private float mTextTopPadding;
    /**
     * One label per node; the array length sets the node count, and while it is null onDraw draws
     * nothing.
     */
    private String[] mTexts;
    /**
     * Top color of the vertical gradient on read circles; zero, the attribute default, means no
     * gradient is built.
     */
    private int mGradientColor;

    /**
     * Sizes onMeasure falls back to for an unspecified dimension, read from the display once at
     * construction.
     */
    private int mDefaultWidth;
    private int mDefaultHeight;

    /**
     * Built lazily in onDraw and shared by every read circle; cleared on detach so it is rebuilt
     * after reattaching.
     */
    private LinearGradient mLinearGradient;
    private Paint mCirclePaint;
    private Paint mBorderPaint;
    /**
     * Reused for every connecting bar so onDraw does not allocate a rectangle per node.
     */
    private RectF mLineRectF;
    /**
     * Read once from the default locale at construction, so a later locale change does not flip an
     * existing view.
     */
    private boolean mRtl;

    private TextPaint mTextPaint;
    private SpannableStringBuilder mSpannableStringBuilder;
    /**
     * Wraps mSpannableStringBuilder, so swapping the builder's text re-lays out the label without
     * creating a new layout.
     */
    private DynamicLayout mDynamicLayout;


    public JAProcessView(Context context) {
        this(context, null);
    }

    public JAProcessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JAProcessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor reaches this through the chained calls, and it must run before any draw or
     * setter because it creates the paints they use.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Passing defStyleAttr lets a theme style supply values that the XML tag leaves out.
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JAProcessView,defStyleAttr,0);

            mCircleRadius = typedArray.getDimension(R.styleable.JAProcessView_process_circle_radius, 30.0F);
            mBorderWidth = typedArray.getDimension(R.styleable.JAProcessView_process_border_width, 10.0F);
            mTextSize = typedArray.getDimension(R.styleable.JAProcessView_process_text_size, 30.0F);
            mNumberSize = typedArray.getDimension(R.styleable.JAProcessView_process_number_size, 50.0F);

            mLineHeight = typedArray.getDimension(R.styleable.JAProcessView_process_line_height, 10.0F);
            mLineCorner =  typedArray.getDimension(R.styleable.JAProcessView_process_line_corner, 5.0F);
            mLinePadding = typedArray.getDimension(R.styleable.JAProcessView_process_line_padding, 10.0F);

            mProcess = typedArray.getInt(R.styleable.JAProcessView_process_process, 0);

            mReadColor = typedArray.getColor(R.styleable.JAProcessView_process_read_color, Color.parseColor("#FF3E78C4"));
            mUnreadColor = typedArray.getColor(R.styleable.JAProcessView_process_unread_color, Color.GRAY);
            mReadBorderColor = typedArray.getColor(R.styleable.JAProcessView_process_read_border_color, Color.parseColor("#80BFDDFC"));
            mUnreadBorderColor = typedArray.getColor(R.styleable.JAProcessView_process_unread_border_color, Color.parseColor("#80BFDDFC"));
            // Falls back to the read color, so the read part of each bar matches the read circles
            // unless set separately.
            mReadLineColor = typedArray.getColor(R.styleable.JAProcessView_process_read_line_color, mReadColor);
            mUnreadLineColor = typedArray.getColor(R.styleable.JAProcessView_process_unread_line_color, Color.parseColor("#FFDDDDDD"));
            mNumberColor = typedArray.getColor(R.styleable.JAProcessView_process_number_color, Color.WHITE);
            mTextTopPadding = typedArray.getDimension(R.styleable.JAProcessView_process_text_top_padding, 15.0F);

            // Without this attribute mTexts stays null and nothing is drawn until setTexts
            // supplies labels.
            if (typedArray.hasValue(R.styleable.JAProcessView_process_text_array)) {
                mTexts = getResources().getStringArray(typedArray.getResourceId(R.styleable.JAProcessView_process_text_array, 0));
            }
            mGradientColor = typedArray.getColor(R.styleable.JAProcessView_process_circle_read_gradient_color,0);

            // Recycled only after the last attribute read, since the array cannot be used once it
            // is released.
            typedArray.recycle();
        } else {
            mCircleRadius = 30.0F;
            mBorderWidth = 10.0F;
            mTextSize = 30.0F;
            mNumberSize = 50.0F;

            mLineHeight = 10.0F;
            mLineCorner = 5.0F;
            mLinePadding = 10.0F;

            // Without attributes the progress starts at 10 rather than 0, mTexts stays null, and
            // mGradientColor stays 0, so no gradient is used.
            mProcess = 10;

            mReadColor = Color.parseColor("#FF3E78C4");
            mUnreadColor = Color.GRAY;
            mReadBorderColor = Color.parseColor("#80BFDDFC");
            mUnreadBorderColor = Color.parseColor("#305A5A5A");
            mReadLineColor = mReadColor;
            mUnreadLineColor = Color.parseColor("#FFDDDDDD");
            mNumberColor = Color.WHITE;
            mTextTopPadding = 15.0F;
        }

        mDefaultWidth = getResources().getDisplayMetrics().widthPixels;
        mDefaultHeight = getResources().getDisplayMetrics().heightPixels / 3;
        mLineRectF = new RectF();

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBorderPaint.setColor(mReadBorderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width starts from mBorderWidth; setBorderWidth changes both.
        mBorderPaint.setStrokeWidth(mBorderWidth);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        // Decides once whether slots are laid out from the right edge; the view's own
        // layoutDirection is not consulted.
        mRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a dimension is UNSPECIFIED, the screen width, or one third of the screen height, is
        // passed as the exact size. Any other spec is passed through unchanged.
        super.onMeasure(
                (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) ?
                        MeasureSpec.makeMeasureSpec(mDefaultWidth, MeasureSpec.EXACTLY) : widthMeasureSpec,
                (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) ?
                        MeasureSpec.makeMeasureSpec(mDefaultHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no labels there are no nodes, so the padding, clipping and slot math are skipped
        // entirely.
        if (mTexts == null) {
            return;
        }

        // Uses the relative start or end padding only when the absolute left or right padding is
        // zero.
        int paddingLeft = getPaddingLeft() != 0 ? getPaddingLeft() : getPaddingStart();
        int paddingRight = getPaddingRight() != 0 ? getPaddingRight() : getPaddingEnd();
        // Keeps circles, bars and labels from spilling into the padding.
        canvas.clipRect(paddingLeft, getPaddingTop(), getMeasuredWidth() - paddingRight, getMeasuredHeight() - getPaddingBottom());
        float realWidth = getMeasuredWidth() - paddingLeft - paddingRight;
        float process = mProcess / 100f;
        // Each label gets an equal slot; radio is therefore 1 divided by the label count.
        float pieWidth = realWidth / mTexts.length;
        float radio = pieWidth / realWidth;
        // Counts the slots the progress fully covers, then adds one for a partly covered slot.
        // With 4 labels and progress 30, 0.3 / 0.25 gives 1.2, so readCount is 1, the remainder
        // 0.05 is above zero, and 2 nodes are read; progress 0 reads none.
        int readCount = (int) (process / radio);
        process = process % radio;
        if (process > 0) {
            readCount++;
        }

        // -1 marks that the total read bar length has not been computed yet; the first bar
        // computes it.
        float readLineLength = -1;
        for (int i = 0; i < mTexts.length; i++) {
            // In RTL the nodes are laid out from the right edge, so startX is the right edge of
            // the slot and endX is its left edge. Slots start at the left padding.
            int startX = Math.round(paddingLeft + (mRtl ? realWidth - (i * pieWidth) : i * pieWidth));
            int endX = Math.round(mRtl ? startX - pieWidth : startX + pieWidth);
            // The circle sits at the midpoint of its slot whichever way the slots run.
            float circleX = mRtl ? startX - (startX - endX) / 2f : startX + (endX - startX) / 2f;
            // Every circle shares this y, which puts the top of its ring exactly at the top
            // padding.
            float circleY = getPaddingTop() + mCircleRadius + mBorderWidth;

            // Both x coordinates are equal, so the gradient varies only vertically, and because
            // every circle shares circleY, the one built at the first node fits all of them.
            if (mGradientColor != 0 && mLinearGradient == null) {
                mLinearGradient = new LinearGradient(
                        circleX - mCircleRadius,
                        circleY - mCircleRadius,
                        circleX - mCircleRadius,
                        circleY + mCircleRadius,
                        mGradientColor,
                        mReadColor,
                        Shader.TileMode.REPEAT
                );
            }

            boolean haveRead = i < readCount;
            if (haveRead) {
                mCirclePaint.setColor(mReadColor);
                // A non-null shader overrides the paint color, so read circles show the gradient
                // instead of mReadColor when one exists.
                mCirclePaint.setShader(mLinearGradient);
                mBorderPaint.setColor(mReadBorderColor);
            } else {
                mCirclePaint.setColor(mUnreadColor);
                mCirclePaint.setShader(null);
                mBorderPaint.setColor(mUnreadBorderColor);
            }
            canvas.drawCircle(circleX, circleY, mCircleRadius, mCirclePaint);
            // Cleared right away because the same paint fills the bars below, which must stay flat
            // colored.
            mCirclePaint.setShader(null);

            // A stroke of width mBorderWidth centered on radius r plus half the width covers r to
            // r plus mBorderWidth, so the ring sits just outside the filled circle.
            canvas.drawCircle(circleX, circleY, mCircleRadius + mBorderWidth / 2f, mBorderPaint);

            //draw current process number text in circle.
            String nodeNumber = String.valueOf(i + 1);
            mTextPaint.setTextSize(mNumberSize);
            mTextPaint.setColor(mNumberColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
            // The baseline works out to circleY minus (top + bottom) / 2, which centers the
            // glyphs' vertical extent on the circle's center.
            canvas.drawText(
                    nodeNumber,
                    circleX,
                    (int) ((mCircleRadius + circleY + mBorderWidth + getPaddingTop() - fontMetricsInt.bottom - fontMetricsInt.top) / 2f),
                    mTextPaint);

            // The last node, or a single node, has no following bar.
            if (mTexts.length <= 1 || i == mTexts.length - 1) {
                //only have a process node or arrive the end of process nodes.
            } else {
                //draw line between the process nodes.
                float lineStartX = mRtl ? circleX - mCircleRadius - mBorderWidth - mLinePadding : circleX + mCircleRadius + mBorderWidth + mLinePadding;
                int nextStartX = Math.round(paddingLeft + (mRtl ? realWidth - ((i + 1) * pieWidth) : (i + 1) * pieWidth));
                int nextEndX = Math.round(mRtl ? nextStartX - pieWidth : nextStartX + pieWidth);
                float nextCircleX = mRtl ? nextStartX - (nextStartX - nextEndX) / 2f : nextStartX + (nextEndX - nextStartX) / 2f;
                // The next node's center is derived the same way as circleX, and the bar stops
                // mLinePadding short of its ring.
                float lineEndX = mRtl ? (nextCircleX + mLinePadding + mCircleRadius + mBorderWidth) : (nextCircleX - mLinePadding - mCircleRadius - mBorderWidth);
                mLineRectF.set(lineStartX, circleY - mLineHeight / 2f, lineEndX, mLineHeight / 2f + circleY);
                mCirclePaint.setColor(mUnreadLineColor);
                // The whole bar is painted in the unread color first; the read part is then
                // painted over it.
                canvas.drawRoundRect(mLineRectF, mLineCorner, mLineCorner, mCirclePaint);

                float lineWidth = lineEndX - lineStartX;
                if (readLineLength == -1) {
                    // Total read length across all bars, using the first bar's width for each.
                    // With 3 labels, bars 100 wide and progress 75, it is 2 * 100 / 100 * 75 =
                    // 150.
                    readLineLength = (mTexts.length - 1) * lineWidth / 100 * mProcess;
                }

                mCirclePaint.setColor(mReadLineColor);
                float lineRadioValue = readLineLength / lineWidth;
                // Each bar consumes what it can: in the example the first bar has ratio 1.5, is
                // filled fully and leaves 50; the second has ratio 0.5 and is filled halfway.
                if (lineRadioValue >= 1) {
                    canvas.drawRoundRect(mLineRectF, mLineCorner, mLineCorner, mCirclePaint);
                    readLineLength -= lineWidth;
                } else if (lineRadioValue > 0) {
                    // Cuts the reused rectangle at the remaining length, then zeroes it so later
                    // bars draw no read part.
                    mLineRectF.right = mLineRectF.left + readLineLength;
                    canvas.drawRoundRect(mLineRectF, mLineCorner, mLineCorner, mCirclePaint);
                    readLineLength = 0;
                } else {
                    //means readLineLength <= 0 and no need to draw.
                }
            }

            // Saved so the translation for this label is undone before the next node is drawn.
            canvas.save();
            String text = mTexts[i];
            mTextPaint.setColor(haveRead ? mReadColor : mUnreadColor);
            mTextPaint.setTextSize(mTextSize);
            // Reset from the CENTER alignment used for the number, since the layout centers each
            // line itself within its width.
            mTextPaint.setTextAlign(Paint.Align.LEFT);

            // The layout is built once and then reused for every node and every draw by swapping
            // the text in its builder. It is built again when the slot width changes.
            if (mDynamicLayout == null || mDynamicLayout.getWidth() != (int) (pieWidth - (mTextTopPadding / 2))) {
                mSpannableStringBuilder = new SpannableStringBuilder(text);

                // API 28 and later build the layout with the builder, which also asks for an
                // ellipsis at the end of text that does not fit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mDynamicLayout = DynamicLayout.Builder.obtain(
                            mSpannableStringBuilder,
                            mTextPaint,
                            (int) (pieWidth - (mTextTopPadding / 2))) //string area width.
                            .setAlignment(Layout.Alignment.ALIGN_CENTER)
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .setLineSpacing(0f, 1f)
                            .setIncludePad(true)
                            .build();
                } else {
                    mDynamicLayout = new DynamicLayout(
                            mSpannableStringBuilder,
                            mTextPaint,
                            (int) (pieWidth - (mTextTopPadding / 2)),
                            Layout.Alignment.ALIGN_CENTER,
                            1f,
                            0f,
                            true);
                }
            } else {
                // Reuses the cached layout by replacing the builder's contents with this node's
                // label.
                mSpannableStringBuilder.clear();
                mSpannableStringBuilder.append(text);
            }

            // The label block starts half of mTextTopPadding inside the slot's left edge, which is
            // endX in RTL and startX otherwise, and mTextTopPadding below the ring.
            if (mRtl) {
                canvas.translate(endX + mTextTopPadding / 2, circleY + mCircleRadius + mBorderWidth + mTextTopPadding);
            } else {
                canvas.translate(startX + mTextTopPadding / 2, circleY + mCircleRadius + mBorderWidth + mTextTopPadding);
            }
            mDynamicLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops the cached builder, layout and gradient; onDraw sees them null and builds them
        // again if the view is reattached.
        if (mSpannableStringBuilder != null){
            mSpannableStringBuilder.clear();
            mSpannableStringBuilder = null;
        }
        mDynamicLayout = null;
        mLinearGradient = null;
    }

    //*****************************************  get set method  *********************************************************************************

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /**
     * Each setter stores its value and calls invalidate so the next onDraw uses it; none requests
     * a new layout, so the measured size is unchanged.
     */
    public void setCircleRadius(float circleRadius) {
        this.mCircleRadius = circleRadius;
        invalidate();
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        // Also pushes the width into the ring paint, since init copied the old value there.
        this.mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float textSize) {
        // Applies to the labels only; the node numbers use mNumberSize.
        this.mTextSize = textSize;
        invalidate();
    }

    public float getNumberSize() {
        return mNumberSize;
    }

    public void setNumberSize(float numberSize) {
        this.mNumberSize = numberSize;
        invalidate();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        // The bar is centered on the circles' y, extending half this height above and below.
        this.mLineHeight = lineHeight;
        invalidate();
    }

    public float getLineCorner() {
        return mLineCorner;
    }

    /**
     * Used as both x and y radius of the bar corners.
     */
    public void setLineCorner(float lineCorner) {
        this.mLineCorner = lineCorner;
        invalidate();
    }

    public float getLinePadding() {
        return mLinePadding;
    }

    public void setLinePadding(float linePadding) {
        // Gap kept between each end of a bar and the ring it faces.
        this.mLinePadding = linePadding;
        invalidate();
    }

    public int getProcess() {
        return mProcess;
    }

    /**
     * Values outside 0..100 are clamped, so -5 becomes 0 and 150 becomes 100.
     */
    public void setProcess(int process) {
        if (process < 0) {
            process = 0;
        } else if (process > 100) {
            process = 100;
        }
        this.mProcess = process;
        invalidate();
    }

    public int getReadColor() {
        return mReadColor;
    }

    public void setReadColor(@ColorInt int readColor) {
        // Used for read circles, their labels, and as the gradient's end color when a gradient is
        // built.
        this.mReadColor = readColor;
        invalidate();
    }

    public int getUnreadColor() {
        return mUnreadColor;
    }

    public void setUnreadColor(@ColorInt int unreadColor) {
        // Used for unread circles and their labels.
        this.mUnreadColor = unreadColor;
        invalidate();
    }

    public int getReadBorderColor() {
        return mReadBorderColor;
    }

    public void setReadBorderColor(@ColorInt int readBorderColor) {
        this.mReadBorderColor = readBorderColor;
        invalidate();
    }

    public int getUnreadBorderColor() {
        return mUnreadBorderColor;
    }

    public void setUnreadBorderColor(@ColorInt int unreadBorderColor) {
        this.mUnreadBorderColor = unreadBorderColor;
        invalidate();
    }

    public int getReadLineColor() {
        return mReadLineColor;
    }

    public void setReadLineColor(@ColorInt int readLineColor) {
        // Paints the read part laid over each bar.
        this.mReadLineColor = readLineColor;
        invalidate();
    }

    public int getUnreadLineColor() {
        return mUnreadLineColor;
    }

    public void setUnreadLineColor(@ColorInt int unreadLineColor) {
        // Paints the full length of every bar before the read part is drawn over it.
        this.mUnreadLineColor = unreadLineColor;
        invalidate();
    }

    public int getNumberColor() {
        return mNumberColor;
    }

    public void setNumberColor(@ColorInt int numberColor) {
        // Color of the 1-based number drawn inside each circle.
        this.mNumberColor = numberColor;
        invalidate();
    }

    public float getTextTopPadding() {
        return mTextTopPadding;
    }

    public void setTextTopPadding(float textTopPadding) {
        // Sets both the gap below the ring and, halved, the label's side inset, so a change also
        // alters the layout width and rebuilds it on the next draw.
        this.mTextTopPadding = textTopPadding;
        invalidate();
    }

    public String[] getTexts() {
        return mTexts;
    }

    public void setTexts(String[] texts) {
        // The array is kept as given; its length decides the number of nodes and slots, and null
        // hides the whole view's content.
        this.mTexts = texts;
        invalidate();
    }
}
