/*
 * Turns a list of events into a horizontal strip: a padding item, one item per event, then a
 * second padding item. Padding items are half the screen wide, while event items are 96 dp times
 * the scale, each with margins of 2 dp. Event items show their start time as a GMT clock, and the
 * selected one gets a different background. When refresh is on, the last padding item shows an
 * arrow and calls onRefresh when tapped. Positions count the first padding item, so the first
 * event is at index 1.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.pojo.RecordItemInfoV2;
import com.dalvafen.bussiness.device.event.EventProperty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The strip of recordings under the time line (cloud playback): a padding item at either end and
 * one item for each recording, showing its start time; the selected one is highlighted. With a
 * refresh, the last padding item offers it.
 */
public class RecordThumbnailAdapterV2 extends RecyclerView.Adapter<RecordThumbnailAdapterV2.Holder> {

    public interface OnItemClickListener {
        void onItemClicked(RecordItemInfoV2 item, int position);

        void onRefresh();
    }

    private final Context mContext;
    private final int mItemWidth;
    private final int mItemMargin;
    private final List<RecordItemInfoV2> mItems = new ArrayList<>();
    /**
     * Shared by all binds; it is set to GMT in the constructor, so a start time of 3661 s shows as
     * "01:01:01".
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private boolean mShowRefresh;
    /**
     * An index into mItems that includes the padding items; -1 means no selection.
     */
    private int mSelectedIndex = -1;
    private OnItemClickListener mListener;

    /**
     * @param scale the strip's height scale; the items grow with it
     */
    public RecordThumbnailAdapterV2(Context context, boolean showTime, float scale) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        // Pixels from dp, e.g. density 2 and scale 1.5 give 96 × 2 × 1.5 = 288 px; the margin is 2
        // × 2 = 4 px.
        mItemWidth = (int) (96 * density * scale);
        mItemMargin = (int) (2 * density);
        mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<EventProperty> events) {
        setData(events, false);
    }

    public void setData(List<EventProperty> events, boolean showRefresh) {
        mItems.clear();
        mShowRefresh = showRefresh;
        // Every new list starts with nothing selected.
        mSelectedIndex = -1;
        // A null or empty list leaves no items at all, not even padding; otherwise there are
        // events + 2 items, e.g. 3 events give 5 items with recordings at 1 to 3.
        if (events != null && !events.isEmpty()) {
            mItems.add(new RecordItemInfoV2(RecordItemInfoV2.TYPE_PADDING, null));
            for (EventProperty event : events) {
                mItems.add(new RecordItemInfoV2(RecordItemInfoV2.TYPE_RECORD, event));
            }
            mItems.add(new RecordItemInfoV2(RecordItemInfoV2.TYPE_PADDING, null));
        }
        notifyDataSetChanged();
    }

    /**
     * @return the item now selected, or null when the position holds none
     */
    public RecordItemInfoV2 setSelectedItemIndex(int index) {
        RecordItemInfoV2 item = getItem(index);
        // Out-of-range and padding positions are refused, and the current selection is left
        // unchanged.
        if (item == null || item.getItemType() != RecordItemInfoV2.TYPE_RECORD) {
            return null;
        }
        mSelectedIndex = index;
        // A full refresh repaints both the old and the new selected rows.
        notifyDataSetChanged();
        return item;
    }

    public int getSelectedItemIndex() {
        return mSelectedIndex;
    }

    public RecordItemInfoV2 getCurrentSelectedItem() {
        // Returns null while nothing is selected, because -1 fails the range check in getItem.
        return getItem(mSelectedIndex);
    }

    public RecordItemInfoV2 getItem(int index) {
        // Returns null for any index outside 0 to size-1 instead of throwing.
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public int getItemMargin() {
        return mItemMargin;
    }

    public int getDefaultItemWidth() {
        return mItemWidth;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type, so padding and recording rows are created with
        // their own widths and never reuse each other's views.
        return mItems.get(position).getItemType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        // Padding items are half the screen wide, e.g. 540 px on a 1080 px screen; recording items
        // use the scaled width.
        int width = viewType == RecordItemInfoV2.TYPE_PADDING
                ? mContext.getResources().getDisplayMetrics().widthPixels / 2 : mItemWidth;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = mItemMargin;
        params.rightMargin = mItemMargin;
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final RecordItemInfoV2 item = mItems.get(position);
        TextView view = (TextView) holder.itemView;
        if (item.getItemType() == RecordItemInfoV2.TYPE_PADDING) {
            // Only the last padding item can show the refresh arrow, and only when refresh was
            // asked for in setData.
            boolean refresh = mShowRefresh && position == mItems.size() - 1;
            view.setText(refresh ? "\u21bb" : "");
            // Colour, background and listener are all set on every bind because views are reused;
            // a padding view that had no refresh gets its listener removed.
            view.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setOnClickListener(!refresh ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
            });
            return;
        }
        // Seconds to milliseconds; the long 1000L keeps the product in long arithmetic.
        view.setText(mFormat.format(item.getStartTime() * 1000L));
        view.setTextColor(Color.WHITE);
        // The selected position is compared with this row's position, so one row, at most, is
        // highlighted.
        view.setBackgroundColor(Color.parseColor(position == mSelectedIndex ? "#1E88E5" : "#607D8B"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reads the position at tap time; it is -1 if the row has left the adapter.
                    mListener.onItemClicked(item, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
