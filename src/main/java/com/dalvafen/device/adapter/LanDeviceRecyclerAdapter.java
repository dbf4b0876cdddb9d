/*
 * Keeps a growing list of found devices, with no duplicate IDs, and binds one row per entry. Check
 * state lives on each LanDeviceInfo, not on the row's view, so it survives row recycling, and
 * getCheckedItem reads it back from the items. Rows for disabled entries show the added label and
 * ignore both checking and taps; taps on other rows go to the optional listener.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.LanDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices that a LAN search found, one row each: its ID, a check box for choosing several,
 * and "added" for one that is on the account already (it can be neither checked nor tapped).
 */
public class LanDeviceRecyclerAdapter extends RecyclerView.Adapter<LanDeviceRecyclerAdapter.LanDeviceHolder> {

    /** Hears a tap on a row that can be chosen. */
    public interface OnDeviceItemClickListener {
        void onDeviceItemClicked(View view, String eseeId, Object item, boolean forEdit);
    }

    private final Context mContext;
    /**
     * Owned by the adapter; entries are only appended, and each row position equals its index
     * here.
     */
    private final List<LanDeviceInfo> mData = new ArrayList<>();
    private OnDeviceItemClickListener mListener;

    public LanDeviceRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Adds a found device.
     *
     * @return its row, or -1 when it is listed already
     */
    public int addData(LanDeviceInfo info) {
        // A linear scan by ID. After adding A and B, adding A again returns -1 and fires no
        // notify; adding C then returns 2.
        for (LanDeviceInfo item : mData) {
            if (item.getEseeId().equals(info.getEseeId())) {
                return -1;
            }
        }
        mData.add(info);
        notifyItemInserted(mData.size() - 1);
        return mData.size() - 1;
    }

    /** The devices whose check box is on. */
    public List<Object> getCheckedItem() {
        // Items come back in list order; the result is an empty list when nothing is checked.
        List<Object> checked = new ArrayList<>();
        for (LanDeviceInfo item : mData) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }

    @Override
    public LanDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanDeviceHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_wired_device, parent, false));
    }

    @Override
    public void onBindViewHolder(LanDeviceHolder holder, int position) {
        final LanDeviceInfo info = mData.get(position);
        holder.idTv.setText(info.getEseeId());
        holder.addedTv.setVisibility(info.isEnabled() ? View.GONE : View.VISIBLE);
        // The old listener is cleared first, or setChecked on a recycled holder would write this
        // row's state into the item it showed before.
        holder.checkCb.setOnCheckedChangeListener(null);
        holder.checkCb.setChecked(info.isChecked());
        // Disabled items still show their stored check state but cannot change it.
        holder.checkCb.setEnabled(info.isEnabled());
        holder.checkCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.setChecked(isChecked);
            }
        });
        holder.itemView.setEnabled(info.isEnabled());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled state is checked again at tap time; this adapter always passes
                // forEdit as false.
                if (info.isEnabled() && mListener != null) {
                    mListener.onDeviceItemClicked(v, info.getEseeId(), info, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class LanDeviceHolder extends RecyclerView.ViewHolder {
        final CheckBox checkCb;
        final TextView idTv;
        final TextView addedTv;

        LanDeviceHolder(View itemView) {
            super(itemView);
            checkCb = itemView.findViewById(R.id.check_cb);
            idTv = itemView.findViewById(R.id.lan_id_tv);
            addedTv = itemView.findViewById(R.id.lan_added_tv);
        }
    }
}
