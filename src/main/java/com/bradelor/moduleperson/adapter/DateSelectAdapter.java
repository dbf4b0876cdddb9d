/*
 * Holds day rows added through addItem and shows each with its label, weekday and a check mark on
 * the selected row. A tap makes the tapped row the only selected one, rebinds all rows, and then
 * reports that row's date and position to the listener if one is set.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The days of DateSelectedActivity: a row per day with its MM-dd label and weekday; the tapped row
 * is marked and reported.
 */
public class DateSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnDateItemClickListener {
        void onDateItemClick(Date date, int position);
    }

    private final Context mContext;
    private final List<Item> mItems = new ArrayList<>();
    private OnDateItemClickListener mListener;

    public DateSelectAdapter(Context context, boolean fromAlertMessage) {
        mContext = context;
    }

    public void setOnItemClickListener(OnDateItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Nothing is notified here, so rows added after the adapter is attached appear only once the
     * caller notifies. Several rows may be added as selected; the first tap clears all but one.
     */
    public void addItem(Date date, String label, String weekDay, boolean selected) {
        Item item = new Item();
        item.date = date;
        item.label = label;
        item.weekDay = weekDay;
        item.selected = selected;
        mItems.add(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.person_item_date_select, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Item item = mItems.get(position);
        ((TextView) holder.itemView.findViewById(R.id.date_select_date_tv)).setText(item.label);
        ((TextView) holder.itemView.findViewById(R.id.date_select_week_tv)).setText(item.weekDay);
        // INVISIBLE rather than GONE keeps the check's space, so the text does not shift when the
        // selection moves.
        holder.itemView.findViewById(R.id.date_select_check_iv).setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not taken from the bind. Tapping row
                // 2 of 5 leaves only item 2 selected, with items 0, 1, 3 and 4 cleared.
                int position = holder.getAdapterPosition();
                for (int i = 0; i < mItems.size(); i++) {
                    mItems.get(i).selected = i == position;
                }
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onDateItemClick(item.date, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private static class Item {
        Date date;
        String label;
        String weekDay;
        boolean selected;
    }
}
