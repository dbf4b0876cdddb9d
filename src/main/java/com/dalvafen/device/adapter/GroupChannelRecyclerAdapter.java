/*
 * Shows a list of channels, each with a thumbnail, a numbered name and a check icon, and lets the
 * user toggle them. setData replaces the list and redraws. A click flips the item's checked state
 * tentatively and asks OnGroupItemChangedListener to confirm; the change is kept and the row
 * refreshed only if the listener agrees.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择关联通道
 */

public class GroupChannelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GroupChannelInfo> mData;

    private OnGroupItemChangedListener mOnGroupItemChangedListener;

    public GroupChannelRecyclerAdapter(Context context){
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public GroupChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_group_channel, parent, false);
        return new GroupChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupChannelHolder vh = (GroupChannelHolder) holder;
        GroupChannelInfo info = mData.get(position);

        // Channels are zero-based in the data and shown one-based. The brackets make the addition
        // happen before string concatenation, so channel 0 shows the label followed by 1, not by
        // 01.
        vh.itemNameTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel)
                + (info.getChannel() + 1));
        vh.itemChooseIv.setImageResource(info.isChecked() ? R.mipmap.person_choose_checked : R.mipmap.person_choose_nor);

        // Without a thumbnail path a default picture is shown under the visible mask.
        if(TextUtils.isEmpty(info.getThumbPath())){
            vh.itemMaskV.setVisibility(View.VISIBLE);
            vh.itemThumbIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .load(R.mipmap.picture_split_screen_1)
                    .into(vh.itemThumbIv);
        }else {
            vh.itemMaskV.setVisibility(View.GONE);
            vh.itemThumbIv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image currently shown serves as placeholder and animation is off, so a recycled
            // row keeps its old picture instead of flashing while the new one loads.
            Glide.with(mContext)
                    .load(info.getThumbPath())
                    .dontAnimate()
                    .placeholder(vh.itemThumbIv.getDrawable())
                    .into(vh.itemThumbIv);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live list, not a copy; edits made through it need a notify call to reach the
     * screen.
     */
    public List<GroupChannelInfo> getData() {
        return mData;
    }

    /**
     * Copies the entries into the adapter's own list; null just empties it.
     */
    public void setData(List<GroupChannelInfo> list) {
        mData.clear();
        if(list != null){
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnGroupChannelItemClickListener(OnGroupItemChangedListener l){
        mOnGroupItemChangedListener = l;
    }

    public class GroupChannelHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_thumb_iv)
        JAImageView itemThumbIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_choose_iv)
        ImageView itemChooseIv;
        @BindView(R.id.item_mask_v)
        View itemMaskV;

        GroupChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_fl)
        void onItemClicked(View v){
            int position = getAdapterPosition();
            // The range check covers -1, returned when the holder is no longer tied to an adapter
            // position.
            if(position < 0 || position >= mData.size()){
                return;
            }
            GroupChannelInfo info = mData.get(position);
            // Without a listener clicks change nothing. The state is flipped before the call so
            // the listener sees the choice being made; 0 is passed as the way.
            if(mOnGroupItemChangedListener != null){
                info.setChecked(!info.isChecked());
                if(mOnGroupItemChangedListener.onGroupChannelItemClicked(v, info, 0)){
                    if(info.isChecked()) {
                        //选中时，写入已选标志
                        info.writeIndex();
                    }
                    notifyItemChanged(position);
                }else {
                    // A refused change flips the state back, leaving the item as it was with no
                    // redraw.
                    info.setChecked(!info.isChecked());
                }
            }
        }
    }

    public interface OnGroupItemChangedListener{

        /**
         * 通道选择状态回调
         *
         * @return 是否允许选择
         */
        boolean onGroupChannelItemClicked(View v, GroupChannelInfo info, int way);

        /**
         * item显隐性发生变化时回调该方法
         */
        void onGroupItemVisibilityChanged(int position, boolean isShow);
    }

}
