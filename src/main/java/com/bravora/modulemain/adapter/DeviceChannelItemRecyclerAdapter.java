/*
 * Draws one cell per channel of the device set by bindDevice, and reads the picture, offline state
 * and cell count from that DeviceWrapper each time a cell is bound. A cell's adapter position is
 * also its channel index: it is used for getCamera and isOffline and is what onClick reports. Taps
 * on the cell, its help button, its settings area and its motion switch all go to the one
 * OnChannelItemClickListener with the tapped view, so the listener tells them apart by view id.
 * Until bindDevice is called the list is empty.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The channel cells of a gateway card: each channel's picture, name and state. Taps on a cell are
 * reported with the tapped view and the channel; the offline cell's help button carries its
 * action code (11: offline hint) as its tag.
 */
public class DeviceChannelItemRecyclerAdapter extends RecyclerView.Adapter<DeviceChannelItemRecyclerAdapter.ChannelViewHolder> {

    /** Action code on the help button of an offline channel: the hint about a channel that is off. */
    private static final int ACTION_OFFLINE_HINT = 11;

    private Context mContext;
    /**
     * Null until bindDevice is called; getItemCount then reports 0, so onBindViewHolder, which
     * dereferences it, is not reached before a device is bound.
     */
    private DeviceWrapper mWrapper;
    private OnChannelItemClickListener mOnChannelItemClickListener;

    public DeviceChannelItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Shows the channels of this device; call notifyDataSetChanged() afterwards.
     */
    public void bindDevice(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    public void setOnChannelItemClickListener(OnChannelItemClickListener listener) {
        mOnChannelItemClickListener = listener;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell uses this one layout, since getItemViewType is not overridden here.
        return new ChannelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_device_channel_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        MonitorDevice device = mWrapper.getDevice();
        MonitorCamera camera = device.getCamera(position);

        // The label is the channel string plus a 1-based number, so position 0 shows the string
        // followed by " 1".
        holder.itemNameTv.setText(mContext.getString(SrcStringManager.SRC_channel) + " " + (position + 1));

        ThumbInfo thumbInfo = null;
        // A null camera, or no ThumbInfo from ThumbManager for its connect key and channel, falls
        // back to the wrapper's default picture. A found thumbnail loads from its path with that
        // default as placeholder and without animation.
        if (camera != null) {
            thumbInfo = ThumbManager.getInstance().getThumb(camera.getConnectKey(), camera.getChannel());
        }
        if (thumbInfo != null) {
            Glide.with(mContext).load(thumbInfo.getPath()).dontAnimate()
                    .placeholder(mWrapper.getDefaultThumbId()).into(holder.itemThumbIv);
        } else {
            Glide.with(mContext).load(mWrapper.getDefaultThumbId()).centerCrop().into(holder.itemThumbIv);
        }

        // A channel whose link failed or dropped is shown as off.
        if (device.isOffline(position)) {
            holder.itemOfflineFl.setVisibility(View.VISIBLE);
            holder.itemOfflineTv.setText(SrcStringManager.SRC_myDevice_offline);
            // GatewayViewHolder.onChannelItemClicked forwards this tag as the action code, and
            // only when it is an Integer.
            holder.itemOfflineBtn.setTag(ACTION_OFFLINE_HINT);
        } else {
            holder.itemOfflineFl.setVisibility(View.GONE);
            // Holders are reused, so the tag is cleared for channels that are not offline;
            // otherwise a cell that once showed an offline channel would keep code 11 on its
            // hidden button.
            holder.itemOfflineBtn.setTag(null);
        }

        // The motion row is hidden on every cell, whatever the device.
        holder.itemPIRLl.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mWrapper == null ? 0 : mWrapper.getChannelCount();
    }

    public interface OnChannelItemClickListener {
        void onChannelItemClicked(View view, int channelPosition);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        JAImageView itemThumbIv;
        TextView itemNameTv;
        FrameLayout itemOfflineFl;
        TextView itemOfflineTv;
        Button itemOfflineBtn;
        LinearLayout itemSettingLl;
        LinearLayout itemPIRLl;
        SwitchButton itemPIRSwitch;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            itemThumbIv = itemView.findViewById(R.id.item_thumb_iv);
            itemNameTv = itemView.findViewById(R.id.item_name_tv);
            itemOfflineFl = itemView.findViewById(R.id.item_offline_fl);
            itemOfflineTv = itemView.findViewById(R.id.item_offline_tv);
            itemOfflineBtn = itemView.findViewById(R.id.item_offline_btn);
            itemSettingLl = itemView.findViewById(R.id.item_item_setting_ll);
            itemPIRLl = itemView.findViewById(R.id.pir_ll);
            itemPIRSwitch = itemView.findViewById(R.id.pir_checkbox_cb);

            // The cell, help button, settings area and switch share this holder's onClick, so what
            // tells them apart is the view passed on, not a code.
            itemView.setOnClickListener(this);
            itemOfflineBtn.setOnClickListener(this);
            itemSettingLl.setOnClickListener(this);
            itemPIRSwitch.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 while the cell is being removed or before layout; such
            // taps are dropped.
            int channel = getAdapterPosition();
            if (channel >= 0 && mOnChannelItemClickListener != null) {
                mOnChannelItemClickListener.onChannelItemClicked(view, channel);
            }
        }
    }
}
