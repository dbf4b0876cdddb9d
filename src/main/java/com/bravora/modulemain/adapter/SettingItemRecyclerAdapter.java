package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a settings list. Item types: 0 a section header (title only), 2 a title with its
 * content and an arrow or icon, 10 the flow row (title, progress bar, second title), 11 a title
 * with content the user can select and copy.
 */
public class SettingItemRecyclerAdapter extends RecyclerView.Adapter<SettingItemRecyclerAdapter.ItemHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, SettingItemInfo info, int position);
    }

    private final Context mContext;
    private List<SettingItemInfo> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public SettingItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    public static SettingItemInfo addItem(boolean enablePadding, int itemType, String title, String content) {
        return new SettingItemInfo(enablePadding, itemType, title, content);
    }

    public static SettingItemInfo addItem(int itemType, String title, String content) {
        return addItem(false, itemType, title, content);
    }

    public void setItemData(List<SettingItemInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<SettingItemInfo> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_layout, parent, false);
        if (viewType == 0) {
            view.setBackgroundResource(R.color.main_setting_header_bg);
        }
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final SettingItemInfo info = mData.get(position);
        int type = info.getItemType();
        holder.titleTv.setText(info.getTitle());
        holder.progressBar.setVisibility(type == 10 ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(info.getValueProgress());
        holder.secondTv.setVisibility(TextUtils.isEmpty(info.getSecondTitle()) ? View.GONE : View.VISIBLE);
        holder.secondTv.setText(info.getSecondTitle());
        holder.contentTv.setText(info.getContent());
        holder.contentTv.setTextIsSelectable(type == 11);
        holder.contentTv.setTextColor(mContext.getResources().getColor(
                info.getContentColor() != 0 ? info.getContentColor() : R.color.src_text_c1));
        if (info.getNextIconResId() != 0) {
            holder.nextIv.setVisibility(View.VISIBLE);
            holder.nextIv.setImageResource(info.getNextIconResId());
        } else if (info.isNextIcon()) {
            holder.nextIv.setVisibility(View.VISIBLE);
            holder.nextIv.setImageResource(R.mipmap.main_icon_setting_next);
        } else {
            holder.nextIv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (mListener != null && at != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, info, at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView secondTv;
        final TextView contentTv;
        final ProgressBar progressBar;
        final ImageView nextIv;

        ItemHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.setting_item_title_tv);
            secondTv = itemView.findViewById(R.id.setting_item_second_tv);
            contentTv = itemView.findViewById(R.id.setting_item_content_tv);
            progressBar = itemView.findViewById(R.id.setting_item_progress_bar);
            nextIv = itemView.findViewById(R.id.setting_item_next_iv);
        }
    }
}
