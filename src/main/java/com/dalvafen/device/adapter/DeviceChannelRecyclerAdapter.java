/*
 * Shows a list of channel names in a RecyclerView, marks one row as selected with an icon, and
 * reports a clicked row's name to a listener. setData replaces the whole list and refreshes every
 * row. setSelectIndex only stores the index, so the mark moves at the next rebind. On a click,
 * each holder checks its current adapter position against this adapter's list.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;

import java.util.ArrayList;
import java.util.List;

public class DeviceChannelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    // 数据
    private List<String> mData;
    // 当前选中的item位置
    private int mSelectIndex;
    // 通道点击事件
    private OnChannelItemClickListener mOnChannelItemClickListener;

    /**
     * The list starts empty, so the count is 0 until setData. mSelectIndex defaults to 0, so the
     * first row is marked.
     */
    public DeviceChannelRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    @Override
    public ChannelItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout's root layout_ attributes have no parent to apply to.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.device_item_ip_channel, null);
        return new ChannelItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ChannelItemHolder.
        ChannelItemHolder itemHolder = (ChannelItemHolder) holder;

        // 刷新内容
        itemHolder.contentTv.setText(mData.get(position));

        // 选中状态
        if (position == mSelectIndex) {
            itemHolder.imgIv.setImageResource(R.mipmap.icon_setting_right_black);
        } else {
            // Clearing is needed because holders are reused; a recycled row that was once selected
            // would otherwise keep the icon.
            itemHolder.imgIv.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * On null, returns false and keeps the old rows; otherwise it copies the entries, so later
     * edits to the caller's list do not show.
     */
    public boolean setData(List<String> data) {
        if (null == data) {
            return false;
        }
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Nothing is notified, e.g. after setSelectIndex(2) the old mark stays until the next notify
     * or rebind.
     */
    public void setSelectIndex(int index) {
        this.mSelectIndex = index;
    }

    public void setOnChannelItemClickListener(OnChannelItemClickListener listener) {
        this.mOnChannelItemClickListener = listener;
    }

    public class ChannelItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.content_tv)
        TextView contentTv;
        @BindView(R2.id.img_iv)
        ImageView imgIv;

        public ChannelItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_rl)
        public void onItemClicked(View v) {
            // getAdapterPosition returns -1 while a layout is pending; the range check also covers
            // a position past a list that has shrunk.
            int index = getAdapterPosition();
            if (index < 0 || index >= mData.size()) {
                return;
            }
            if (mOnChannelItemClickListener != null) {
                mOnChannelItemClickListener.onChannelItemClicked(mData.get(index));
            }
        }
    }

    public interface OnChannelItemClickListener {

        void onChannelItemClicked(String channelName);

    }
}
