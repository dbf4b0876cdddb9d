package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.modulelist.pojo.list.ListItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home lists (devices, groups): the rows come from {@link #mData}, each row's view type
 * is its item's view type, and taps are reported to an {@link OnItemChangedListener} with an action
 * code that the holders of the subclasses choose.
 */
public abstract class DeviceBaseRecyclerAdapter extends RecyclerView.Adapter<DeviceBaseRecyclerAdapter.CommonViewHolder> {

    protected Context mContext;

    /**
     * The rows: the listed items (devices or groups) followed by the other rows (entry, ad).
     */
    public final ListData mData = new ListData();

    protected OnItemChangedListener mOnItemChangedListener;

    public DeviceBaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        holder.handleItem(mData.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A row coming on screen is reported, so the listener can start work for it (e.g. connect).
     */
    @Override
    public void onViewAttachedToWindow(@NonNull CommonViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (mOnItemChangedListener != null && position >= 0 && position < mData.size()) {
            mOnItemChangedListener.onItemAttach(mData.get(position), position);
        }
    }

    /**
     * Redraws the row showing the item; nothing happens when the item is not listed.
     */
    public void notifyItem(ListItemInfo item) {
        int position = mData.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mOnItemChangedListener = listener;
    }

    protected final View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * A row of the list; subclasses fill their views in {@link #handleItem(ListItemInfo, int)}.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {

        public CommonViewHolder(View itemView) {
            super(itemView);
        }

        protected void handleItem(ListItemInfo info, int position) {
        }
    }

    /**
     * Receives what happens on the rows. Action codes are chosen by the adapters' holders.
     */
    public interface OnItemChangedListener {
        void onItemAttach(ListItemInfo item, int position);

        void onItemClicked(View view, ListItemInfo item, int position, int actionId);

        void onItemCheckChanged(View view, ListItemInfo item, int channel, boolean checked, int position);

        void onChannelItemClicked(View view, ListItemInfo item, int position, int channel, int actionId);
    }

    /**
     * The rows of the list: the listed items, replaced as a whole with {@link #set(List)}, followed
     * by other rows (entry, ad) appended with {@link #add(ListItemInfo)}. While hideOther is set
     * only the listed items are rows (a search result).
     */
    public static class ListData {

        public boolean hideOther;

        private final List<ListItemInfo> mItems = new ArrayList<>();
        private final List<ListItemInfo> mOthers = new ArrayList<>();

        /**
         * Replaces the listed items with a copy of the given ones.
         */
        public void set(List<? extends ListItemInfo> items) {
            mItems.clear();
            if (items != null) {
                mItems.addAll(items);
            }
        }

        /**
         * Appends a row after the listed items.
         */
        public void add(ListItemInfo item) {
            mOthers.add(item);
        }

        public ListItemInfo get(int position) {
            if (position < mItems.size()) {
                return mItems.get(position);
            }
            if (hideOther) {
                throw new IndexOutOfBoundsException("Index: " + position + ", Size: " + size());
            }
            return mOthers.get(position - mItems.size());
        }

        public int size() {
            return hideOther ? mItems.size() : mItems.size() + mOthers.size();
        }

        public int indexOf(ListItemInfo item) {
            int index = mItems.indexOf(item);
            if (index >= 0 || hideOther) {
                return index;
            }
            index = mOthers.indexOf(item);
            return index < 0 ? -1 : mItems.size() + index;
        }
    }
}
