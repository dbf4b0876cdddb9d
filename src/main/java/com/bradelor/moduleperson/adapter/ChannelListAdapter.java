/*
 * Lists a device's channels as selectable tiles and caps how many can be checked at once. setData
 * takes the channel list and the cap. Each tap in ChannelHolder toggles one channel, recounts the
 * checked channels, and then either disables every unchecked tile once the cap is reached or
 * re-enables everything below it. It then redraws the list and hands the adapter's list to the
 * OnClickChannelListener. onBindViewHolder turns each ChannelInfo's enabled and checked flags into
 * a background and a text color. The ChannelInfo objects are the caller's own and are changed in
 * place.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.pojo.ChannelInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter {

    //列表条目的布局背景
    private static final int DRAW_BG_NORMAL = R.drawable.person_shape_good_list_normal;
    /**
     * Only checked tiles use this background. Disabled tiles and unchecked enabled tiles both use
     * the normal one and differ only in text color.
     */
    private static final int DRAW_BG_CHECKED = R.drawable.person_shape_good_list_checked;
    //通道字体颜色
    private static final int COL_UNABLE = R.color.src_text_c3;
    private static final int COL_ENABLE = R.color.common_utils_black;
    private static final int COL_CHECKED = R.color.src_c1;

    private Context context;
    private List<ChannelInfo> mList;
    /**
     * Comes from setData's maxCount argument and is not checked against the list, so a list that
     * arrives with more checked items than the cap keeps them.
     */
    private int mMaxCount;          //最多可选择的数量
    private OnClickChannelListener mOnClickChannelListener;
    /**
     * Recounted from scratch on every tap, so between taps it only holds the last tap's result.
     */
    private int checkedNums;        //已选中数量

    public ChannelListAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_item_goods_list, parent,
                false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelHolder viewHolder = (ChannelHolder) holder;
        ChannelInfo channelInfo = mList.get(position);
        // Channel ids start at zero but are shown starting at one, so id 0 appears as the channel
        // label followed by 1.
        viewHolder.mChannelTv.setText(context.getResources().getString(SrcStringManager.SRC_channel) + (channelInfo.getId() + 1));
        // A disabled channel is drawn in the unable color even if its checked flag is set; only
        // enabled channels can show the checked highlight.
        if (channelInfo.isEnabled()) {
            if (channelInfo.isChecked()) {
                viewHolder.mBgLl.setBackground(context.getResources().getDrawable(DRAW_BG_CHECKED));
                viewHolder.mChannelTv.setTextColor(context.getResources().getColor(COL_CHECKED));
            } else {
                viewHolder.mBgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
                viewHolder.mChannelTv.setTextColor(context.getResources().getColor(COL_ENABLE));
            }
        } else {
            viewHolder.mBgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
            viewHolder.mChannelTv.setTextColor(context.getResources().getColor(COL_UNABLE));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payload a full bind runs. With any payload only the checked appearance is
        // refreshed, and the enabled flag is not read, so an unchecked tile gets the enabled text
        // color.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ChannelHolder viewHolder = (ChannelHolder) holder;
            ChannelInfo channelInfo = mList.get(position);
            if (channelInfo.isChecked()) {
                viewHolder.mBgLl.setBackground(context.getResources().getDrawable(DRAW_BG_CHECKED));
                viewHolder.mChannelTv.setTextColor(context.getResources().getColor(COL_CHECKED));
            } else {
                viewHolder.mBgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
                viewHolder.mChannelTv.setTextColor(context.getResources().getColor(COL_ENABLE));
            }
        }
    }

    public void setData(List<ChannelInfo> list, int maxCount) {
        // The adapter keeps its own list of the same ChannelInfo references, so later adds or
        // removals on the caller's list do not affect it. A null or empty list leaves the adapter
        // empty. The items' existing checked and enabled flags are kept as given.
        mList.clear();
        if (null != list && list.size() > 0) {
            mList.addAll(list);
        }
        mMaxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ChannelHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.goods_msg_ll)
        LinearLayout mBgLl;
        @BindView(R2.id.ceil_tv)
        TextView mChannelTv;

        public ChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.goods_msg_ll)
        void onClickBg(View view) {
            // First count, taken before the toggle, to see whether the cap is already reached.
            checkedNums = 0;
            for (ChannelInfo channelInfo : mList) {
                if (channelInfo.isChecked()) {
                    checkedNums++;
                }
            }
            // At the cap, a tap on an unchecked tile is ignored, while a tap on a checked tile
            // still unchecks it. With a cap of 0 nothing can ever be checked, because the count 0
            // already equals the cap.
            if (checkedNums == mMaxCount && !mList.get(getAdapterPosition()).isChecked()) {
                return;
            }
            mList.get(getAdapterPosition()).setChecked(!mList.get(getAdapterPosition()).isChecked());
            checkedNums = 0;
            for (ChannelInfo channelInfo : mList) {
                if (channelInfo.isChecked()) {
                    checkedNums++;
                }
            }
            // Example with a cap of 2 and four channels: checking a second channel makes the count
            // 2, so the other two are disabled. Unchecking one drops the count to 1, and the else
            // branch enables all four again. If the count is above the cap, neither branch runs
            // and the enabled flags stay as they were.
            if (checkedNums == mMaxCount) {
                for (ChannelInfo channelInfo : mList) {
                    if (!channelInfo.isChecked()) {
                        channelInfo.setEnabled(false);
                    }
                }
            } else if (checkedNums < mMaxCount) {
                for (ChannelInfo channelInfo : mList) {
                    channelInfo.setEnabled(true);
                }
            }
            // The whole list is redrawn because one toggle can change the enabled state of every
            // other tile.
            int position = getAdapterPosition();
            notifyDataSetChanged();
            if (null != mOnClickChannelListener) {
                // The listener receives the adapter's own list, so any change it makes there shows
                // up on the next bind.
                mOnClickChannelListener.onSelectChannel(view, position, mList);
            }
        }
    }

    public void setOnClickChannelListener(OnClickChannelListener listener) {
        this.mOnClickChannelListener = listener;
    }

    //点击item的接口
    public interface OnClickChannelListener {
        void onSelectChannel(View view, int position, List<ChannelInfo> list);
    }
}
