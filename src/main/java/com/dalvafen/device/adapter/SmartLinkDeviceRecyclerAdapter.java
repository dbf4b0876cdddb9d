/*
 * Shows a list of SmartLinkDeviceInfo rows, each with its eseeid text and a check mark that is
 * visible only when the item is checked. Tapping a row flips that item's check flag in the list
 * and asks RecyclerView to rebind only that row, so onBindViewHolder redraws the mark from the new
 * state. The constructor keeps the caller's list reference, so the caller sees the toggled flags.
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
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;

import java.util.List;

public class SmartLinkDeviceRecyclerAdapter extends RecyclerView.Adapter {

    private List<SmartLinkDeviceInfo> mData;
    private Context mContext;

    public SmartLinkDeviceRecyclerAdapter(Context context, List<SmartLinkDeviceInfo> data){
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_smart_link_device_layout, parent, false);
        return new SmartLinkDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast in handleView relies on every holder coming from onCreateViewHolder, which
        // creates only SmartLinkDeviceViewHolder.
        SmartLinkDeviceInfo item = mData.get(position);
        handleView(item, (SmartLinkDeviceViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void handleView(SmartLinkDeviceInfo item, SmartLinkDeviceViewHolder holder) {
        // Visibility is set in both cases because holders are recycled. Otherwise a mark left
        // visible for a checked item would show on an unchecked one.
        holder.checkStatusIv.setVisibility(item.isCheck() ? View.VISIBLE : View.GONE);
        holder.contentTv.setText(item.getEseeid());
    }

    class SmartLinkDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.content_tv)
        public TextView contentTv;
        @BindView(R2.id.check_status_iv)
        public ImageView checkStatusIv;

        public SmartLinkDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.layout_ll)
        public void onClick(){
            // getAdapterPosition is read once; a tap during a pending layout can return
            // NO_POSITION (-1), and such a tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: an item at position 2 with check false becomes true, and row 2 rebinds with
            // its mark VISIBLE. A second tap turns it back to GONE.
            boolean isChecked = !mData.get(position).isCheck();
            mData.get(position).setCheck(isChecked);
            notifyItemChanged(position);
        }
    }
}
