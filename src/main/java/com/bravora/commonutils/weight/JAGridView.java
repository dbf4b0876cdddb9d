/*
 * Holds a fixed 9 by 16 cell grid and a list of lines for one video picture and edits them by
 * touch; each change calls invalidate so onDraw repaints from that state. Cells are drawn only in
 * the area mode, while lines are drawn in both modes. A touch is judged when the finger lifts. The
 * mode, and whether the finger stayed within the slop of its down point, decide between toggling a
 * cell, reporting a line under the finger, and adding a line from the down point to the up point.
 * The listener hears of each toggle or added line, but not of changes made through the public
 * setters.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid over a video picture with two modes: in the area mode a tap turns a cell on or off (the
 * cells that are on are the motion area, drawn shaded); in the line mode a drag draws a warning
 * line (up to the max lines) and a tap on a line reports it. Lines are kept in percent of the view.
 */
public class JAGridView extends View {

    public static final int MODE_RECT = 0;
    public static final int MODE_LINE = 1;

    public interface OnGridListener {

        void onChanged();

        void onClickLine(int index);
    }

    private final Paint mCellPaint = new Paint();
    private final Paint mGridPaint = new Paint();
    private final Paint mLinePaint = new Paint();
    private final float mTouchSlop;
    private int mRows = 9;
    private int mColumns = 16;
    private int mMaxLine = 4;
    private int mMode = MODE_RECT;
    /**
     * Sized once from the row and column counts, which nothing changes, so setCell and isCell take
     * a row from 0 to 8 and a column from 0 to 15; other indices throw.
     */
    private boolean[][] mCells = new boolean[mRows][mColumns];
    private final List<float[]> mLines = new ArrayList<>();
    private OnGridListener mListener;
    private float mDownX, mDownY;

    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCellPaint.setColor(0x5500A0FF);
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setListener(OnGridListener listener) {
        mListener = listener;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public int getColumns() {
        return mColumns;
    }

    public int getRows() {
        return mRows;
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    public void setCell(int row, int column, boolean on) {
        mCells[row][column] = on;
        invalidate();
    }

    public boolean isCell(int row, int column) {
        return mCells[row][column];
    }

    public void selectAll(boolean on) {
        for (boolean[] row : mCells) {
            java.util.Arrays.fill(row, on);
        }
        invalidate();
    }

    /**
     * Returns the list the view draws from, not a copy, so changes made to it show at the next
     * redraw.
     */
    public List<float[]> getLines() {
        return mLines;
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        mLines.add(new float[] {x1, y1, x2, y2});
        invalidate();
    }

    public void removeLine(int index) {
        mLines.remove(index);
        invalidate();
    }

    public void clearLines() {
        mLines.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = (float) getWidth() / mColumns;
        float cellH = (float) getHeight() / mRows;
        if (mMode == MODE_RECT) {
            for (int r = 0; r < mRows; r++) {
                for (int c = 0; c < mColumns; c++) {
                    if (mCells[r][c]) {
                        canvas.drawRect(c * cellW, r * cellH, (c + 1) * cellW, (r + 1) * cellH, mCellPaint);
                    }
                    canvas.drawRect(c * cellW, r * cellH, (c + 1) * cellW, (r + 1) * cellH, mGridPaint);
                }
            }
        }
        // This loop is outside the if, so lines show in the area mode as well; each stored percent
        // is scaled by the current view size.
        for (float[] line : mLines) {
            canvas.drawLine(line[0] * getWidth() / 100, line[1] * getHeight() / 100,
                    line[2] * getWidth() / 100, line[3] * getHeight() / 100, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is a lift less than 8 dp from the down point on both axes.
                boolean tap = Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop;
                if (mMode == MODE_RECT && tap) {
                    // The cell is taken from the down point, and the clamp keeps a touch on the
                    // far edge in the last cell: a down at y 450 in a 450 px tall view gives 9,
                    // which is clamped to 8.
                    int r = Math.min((int) (mDownY * mRows / getHeight()), mRows - 1);
                    int c = Math.min((int) (mDownX * mColumns / getWidth()), mColumns - 1);
                    setCell(r, c, !mCells[r][c]);
                    if (mListener != null) {
                        mListener.onChanged();
                    }
                } else if (mMode == MODE_LINE && tap) {
                    int index = lineAt(mDownX, mDownY);
                    if (index >= 0 && mListener != null) {
                        mListener.onClickLine(index);
                    }
                } else if (mMode == MODE_LINE && mLines.size() < mMaxLine) {
                    addLine(mDownX * 100 / getWidth(), mDownY * 100 / getHeight(),
                            event.getX() * 100 / getWidth(), event.getY() * 100 / getHeight());
                    if (mListener != null) {
                        mListener.onChanged();
                    }
                }
                return true;
            default:
                // Moves and other actions are consumed so the view keeps receiving the gesture up
                // to the lift.
                return true;
        }
    }

    /**
     * @return the line nearest the point, within a tenth of the view; -1 when none
     */
    private int lineAt(float x, float y) {
        int found = -1;
        // Only lines closer than a tenth of the larger side count: a 1000 by 500 view gives 100
        // px.
        double best = Math.max(getWidth(), getHeight()) / 10.0;
        for (int i = 0; i < mLines.size(); i++) {
            float[] line = mLines.get(i);
            float x1 = line[0] * getWidth() / 100, y1 = line[1] * getHeight() / 100;
            float dx = line[2] * getWidth() / 100 - x1, dy = line[3] * getHeight() / 100 - y1;
            float length = dx * dx + dy * dy;
            // t is the point's projection onto the segment, clamped to its ends, so the distance
            // is measured to the nearest point on the segment; a zero-length line measures to its
            // single point. E.g. a line from (0, 250) to (1000, 250) and a tap at (300, 260) give
            // t 0.3 and a distance of 10.
            float t = length == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / length));
            double d = Math.hypot(x1 + t * dx - x, y1 + t * dy - y);
            // The test is strictly less, so of two lines at the same distance the earlier index
            // wins.
            if (d < best) {
                best = d;
                found = i;
            }
        }
        return found;
    }
}
