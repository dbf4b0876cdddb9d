/*
 * Lists the light alarm's flash durations as rows, keeping one selection flag in each item. Items
 * are filled once through addItem and the listener through setOnItemClickListener. Binding shows
 * the ticked row's mark. A click rewrites every flag so only the tapped row stays set, redraws the
 * whole list, then reports that row's duration and position.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The light alarm's flash durations, one a row in seconds, the chosen one ticked. A tap ticks that
 * row alone and tells the listener its duration and position.
 */
public class DeviceSettingLaRecDurationAdapter extends RecyclerView.Adapter<DeviceSettingLaRecDurationAdapter.ItemHolder> {

    public interface OnDurationSecItemClickListener {
        void onDurationSecItemClick(int duration, int position);
    }

    /**
     * One duration (seconds) and whether it is the chosen one.
     */
    public static class ItemInfo {
        /**
         * Duration in seconds; it is shown as text and handed to the listener unchanged.
         */
        private int mDuration;
        private boolean mSelected;

        public void setDuration(int duration) {
            mDuration = duration;
        }

        public void setSelected(boolean selected) {
            mSelected = selected;
        }
    }

    private final Context mContext;
    private final List<ItemInfo> mItems = new ArrayList<>();
    private OnDurationSecItemClickListener mListener;

    public DeviceSettingLaRecDurationAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends without notifying the adapter, so rows added after the list is shown appear only on
     * the next notify call or redraw.
     */
    public void addItem(List<ItemInfo> items) {
        mItems.addAll(items);
    }

    public void setOnItemClickListener(OnDurationSecItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_light_alarm_duration, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        ItemInfo info = mItems.get(position);
        // The seconds are passed as a string into the shared plural format, so 5 shows as that
        // format filled with "5".
        holder.durationTv.setText(mContext.getString(SrcStringManager.SRC_plural, String.valueOf(info.mDuration)));
        holder.selectedIv.setVisibility(info.mSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, since a
                // recycled or moved holder keeps this listener.
                int index = holder.getAdapterPosition();
                // Clears every other flag and sets the tapped one, so only one row is ever ticked;
                // with rows 0 to 3 and a tap on 2, only item 2 stays true.
                for (int i = 0; i < mItems.size(); i++) {
                    mItems.get(i).mSelected = i == index;
                }
                // Redraws all rows because the previously ticked row may be anywhere in the list.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onDurationSecItemClick(mItems.get(index).mDuration, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView durationTv;
        final ImageView selectedIv;

        ItemHolder(View itemView) {
            super(itemView);
            durationTv = itemView.findViewById(R.id.item_duration_tv);
            selectedIv = itemView.findViewById(R.id.item_selected_iv);
        }
    }
}
