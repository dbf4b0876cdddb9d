/*
 * Shows one text per entry of dayNames and colours the entry at mSelected. A tap selects that day,
 * redraws all days and then tells the listener. The selection is only an index that starts at 0
 * and is not checked against the number of days, so a value outside 0 to length-1 marks no day.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;

/**
 * The weekdays of a schedule, Sunday first, the chosen one marked; a tap on a day goes to the
 * listener.
 */
public class DayIndicateRecyclerAdapter extends RecyclerView.Adapter<DayIndicateRecyclerAdapter.DayHolder> {

    public interface OnDayItemClickListener {
        void onDayItemClicked(int dayPos);
    }

    private final Context mContext;
    /**
     * String resource ids; the number of days shown is the array's length.
     */
    private final int[] mDayNames;
    private OnDayItemClickListener mListener;
    private int mSelected;

    /**
     * @param dayNames the string of each weekday, Sunday first
     */
    public DayIndicateRecyclerAdapter(Context context, int[] dayNames) {
        mContext = context;
        mDayNames = dayNames;
    }

    public void setOnDayItemClickListener(OnDayItemClickListener listener) {
        mListener = listener;
    }

    public void setSelected(int dayPos) {
        mSelected = dayPos;
        // Redraws every day, since both the old and the new choice change colour.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView day = new TextView(mContext);
        day.setGravity(Gravity.CENTER);
        day.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new DayHolder(day);
    }

    @Override
    public void onBindViewHolder(@NonNull final DayHolder holder, int position) {
        holder.dayTv.setText(mDayNames[position]);
        // The chosen day uses src_c1; every other day uses src_text_c2.
        holder.dayTv.setTextColor(mContext.getResources().getColor(position == mSelected ? R.color.src_c1 : R.color.src_text_c2));
        holder.dayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day is selected before the listener runs, so the listener sees it already
                // marked.
                int dayPos = holder.getAdapterPosition();
                setSelected(dayPos);
                if (mListener != null) {
                    mListener.onDayItemClicked(dayPos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDayNames.length;
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayTv;

        DayHolder(View itemView) {
            super(itemView);
            dayTv = (TextView) itemView;
        }
    }
}
