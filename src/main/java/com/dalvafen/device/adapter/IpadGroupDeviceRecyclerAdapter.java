/*
 * Lists the devices of a group for editing on a tablet, one text row per device with an arrow
 * icon. A row click toggles the device's expanded flag, redraws that row and reports the position
 * and new state to the listener given to setListener. The holder also implements the channel-click
 * listener, so channel clicks passed to it are forwarded with a checked count summed over every
 * device. getCameraIdList gathers the checked channel ids of all devices.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 平板编辑分组通道适配器
 */
public class IpadGroupDeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int COLUMN = 3;

    private Context mContext;
    private List<GroupDeviceInfo> mData;
    private GroupChannelRecyclerAdapter.OnGroupItemChangedListener mListener;

    /**
     * Starts with an empty list, so getItemCount returns 0 until setData is called.
     */
    public IpadGroupDeviceRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public GroupDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_group_device_ipad, parent, false);
        return new GroupDeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupDeviceHolder deviceHolder = (GroupDeviceHolder) holder;
        GroupDeviceInfo deviceInfo = mData.get(position);
        deviceHolder.itemDeviceTv.setText(deviceInfo.getName());
        // Rotation is reset on each bind so a recycled row never keeps an earlier arrow rotation.
        deviceHolder.itemNextIv.setRotation(0);

        // Expanded rows get the pressed background and the plain text colour; collapsed rows are
        // white and use src_c1 text only when the device is checked.
        if (deviceInfo.isExpand()) {
            deviceHolder.itemDeviceLl.setBackgroundResource(R.color.common_utils_default_press);
            deviceHolder.itemDeviceTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
        } else {
            deviceHolder.itemDeviceLl.setBackgroundResource(R.color.common_utils_white);
            deviceHolder.itemDeviceTv.setTextColor(
                    mContext.getResources().getColor(deviceInfo.isChecked() ? R.color.src_c1 : R.color.src_text_c1));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the adapter's own list; changes made through it are not shown until a notify call.
     */
    public List<GroupDeviceInfo> getData() {
        return mData;
    }

    /**
     * Copies into the existing list rather than keeping the caller's; null just empties it.
     */
    public void setData(List<GroupDeviceInfo> deviceList) {
        mData.clear();
        if (deviceList != null) {
            mData.addAll(deviceList);
        }
        notifyDataSetChanged();
    }

    /**
     * Concatenates each device's checked channel ids in list order, keeping duplicates as given.
     * Returns null, not an empty list, when no device has a non-null list.
     */
    public List<Long> getCameraIdList() {
        List<Long> resultList = null;
        for (GroupDeviceInfo info: mData) {
            List<Long> checkedList = info.getCheckedChannelIdList();
            if (checkedList != null) {
                if (resultList == null) {
                    resultList = new ArrayList<>();
                }
                resultList.addAll(checkedList);
            }
        }
        return resultList;
    }

    public void setListener(GroupChannelRecyclerAdapter.OnGroupItemChangedListener itemChangedListener) {
        mListener = itemChangedListener;
    }

    public class GroupDeviceHolder extends RecyclerView.ViewHolder
            implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener {

        @BindView(R2.id.item_device_ll)
        LinearLayout itemDeviceLl;
        @BindView(R2.id.item_device_tv)
        TextView itemDeviceTv;
        @BindView(R2.id.item_next_iv)
        ImageView itemNextIv;

        GroupDeviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R2.id.item_device_ll})
        void onItemClicked(View view) {
            // getAdapterPosition is -1 while the holder has no current position, and the list may
            // have shrunk since binding, so out-of-range positions are ignored.
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            GroupDeviceInfo deviceInfo = mData.get(position);
            // Disabled devices cannot be expanded.
            if (!deviceInfo.isEnabled()) {
                return;
            }

            deviceInfo.setExpand(!deviceInfo.isExpand());

            notifyItemChanged(position);
            if (mListener != null) {
                // Reports the device's new expanded state.
                mListener.onGroupItemVisibilityChanged(position, deviceInfo.isExpand());
            }
        }

        @Override
        public boolean onGroupChannelItemClicked(View view, GroupChannelInfo itemInfo, int count) {
            if (mListener != null) {
                int checkedCount = 0;
                for (GroupDeviceInfo deviceInfo: mData) {
                    checkedCount += deviceInfo.getCheckedCount();
                }
                return mListener.onGroupChannelItemClicked(view, itemInfo, checkedCount);
            }
            return false;
        }

        @Override
        public void onGroupItemVisibilityChanged(int position, boolean isShow) {

        }

    }

}
