/*
 * Shows a list of display function buttons from a list of FunctionViewInfo. setData swaps the list
 * and refreshes it, and getData hands back that same list. Binding a row may first split a given
 * width among the buttons of each row. Rows whose key is 0 are left blank with no listeners. Every
 * other row shows its image and label and is dimmed when disabled. Touches and clicks of enabled
 * buttons go to the listener, which also hears of each bound row's view.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.FunctionViewInfo;

import java.util.List;

/**
 * A row of function buttons of the display: each shows its picture and title (or content), is
 * greyed out when disabled, and tells the listener of touches and clicks.
 */
public class DisplayFunctionRecyclerAdapter extends RecyclerView.Adapter<DisplayFunctionRecyclerAdapter.FunctionHolder> {

    /**
     * Hears the buttons of the row.
     */
    public interface FunctionViewStateListener {

        /**
         * @return true when the touch was used up
         */
        boolean onFunctionViewTouch(View view, FunctionViewInfo info, int index, MotionEvent event);

        /**
         * @return true when the click was handled; false leaves the button's state to later calls
         */
        boolean onFunctionViewClicked(View view, FunctionViewInfo info, int index);

        /**
         * Called on every bind of a non-blank row, with the bound position rather than the live
         * one.
         */
        void onFunctionViewLayout(View view, FunctionViewInfo info, int index);
    }

    private final Context mContext;
    private List<FunctionViewInfo> mData;
    private FunctionViewStateListener mListener;
    /**
     * Returned for every position, so all rows share one type; onCreateViewHolder still inflates
     * the same layout whatever it is.
     */
    private int mViewType;
    private int mAutoLayoutRows;
    private int mAutoLayoutWidth;

    public DisplayFunctionRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * @param viewType 0 picture with title below, 1 the same in the usual (first) row
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /**
     * Shares the width among the buttons of each of the rows.
     */
    public void setAutoLayout(int rows, int width) {
        mAutoLayoutRows = rows;
        mAutoLayoutWidth = width;
    }

    public void setFunctionViewStateListener(FunctionViewStateListener listener) {
        mListener = listener;
    }

    public void setData(List<FunctionViewInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<FunctionViewInfo> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public FunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.main_item_display_function_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final FunctionHolder holder, int position) {
        final FunctionViewInfo info = mData.get(position);
        if (mAutoLayoutRows > 0 && mAutoLayoutWidth > 0) {
            // Ceiling division gives the buttons in each row: 7 buttons over 2 rows makes (7+1)/2
            // = 4, and a width of 800 gives each 200. Math.max keeps the divisor at least 1.
            int perRow = (mData.size() + mAutoLayoutRows - 1) / mAutoLayoutRows;
            holder.itemView.getLayoutParams().width = mAutoLayoutWidth / Math.max(1, perRow);
        }
        // Key 0 marks a blank slot. Its picture, text and both listeners are cleared because a
        // recycled holder would otherwise keep those of an earlier button.
        if (info.getKey() == 0) {
            holder.iconIv.setImageDrawable(null);
            holder.titleTv.setText(null);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnTouchListener(null);
            return;
        }
        holder.iconIv.setImageResource(info.getCurrentImageResId());
        // Content text wins when set; otherwise the title resource is looked up.
        holder.titleTv.setText(info.getContent() != null ? info.getContent() : mContext.getString(info.getTitleResId()));
        holder.itemView.setEnabled(info.isEnabled());
        // Disabled buttons are drawn at 40% opacity and also made non-enabled.
        holder.itemView.setAlpha(info.isEnabled() ? 1f : 0.4f);
        holder.itemView.setSelected(info.isPressed());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the info's state at click time, so a button disabled since binding stays
                // silent. The listener's return value is not used here.
                if (info.isEnabled() && mListener != null) {
                    mListener.onFunctionViewClicked(v, info, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false when disabled or unheard lets the view's own touch handling, and
                // so the click above, run as usual.
                return info.isEnabled() && mListener != null
                        && mListener.onFunctionViewTouch(v, info, holder.getAdapterPosition(), event);
            }
        });
        if (mListener != null) {
            mListener.onFunctionViewLayout(holder.itemView, info, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setData is called.
        return mData == null ? 0 : mData.size();
    }

    static class FunctionHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView titleTv;

        FunctionHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.item_function_iv);
            titleTv = itemView.findViewById(R.id.item_function_tv);
        }
    }
}
