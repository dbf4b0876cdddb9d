/*
 * Shows a list of package rows, each built from one data bean. updateList replaces the whole list
 * and redraws it. Each bind writes a name with a state label, a formatted flow amount and a
 * start–stop date range into a row inflated from one layout. A tap on a row reports the row's bean
 * and its current position to the listener, if one is set.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.PackageListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The packages of a 4G card: name with its state (in use or used), amount and validity.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageHolder> {

    /**
     * Receives the tapped row's view, its bean and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, PackageListInfo.DataBean item, int position);
    }

    private final Context mContext;
    /**
     * The adapter's own list; updateList copies the given elements into it instead of keeping the
     * caller's list.
     */
    private final List<PackageListInfo.DataBean> mData = new ArrayList<>();
    private ItemClickListener mListener;

    public PackageAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list must not be null. Every old entry is dropped, and the whole list is redrawn.
     */
    public void updateList(List<PackageListInfo.DataBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public PackageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_lte_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PackageHolder holder, int position) {
        final PackageListInfo.DataBean item = mData.get(position);
        // A status of 1 gives the in-use label; any other value, including 0, gives the used
        // label.
        String state = mContext.getString(item.getStatus() == 1 ? R.string.main_lte_package_in_use : R.string.main_lte_package_used);
        holder.nameTv.setText(item.getPackageName() + " (" + state + ")");
        holder.flowTv.setText(StringUtil.formatFlow(item.getTotalFlow()));
        // Start and stop times are in seconds and are multiplied by 1000 for milliseconds, e.g.
        // 86400 becomes 86,400,000. No time zone is set, so the dates use the device's default
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        holder.dateTv.setText(mContext.getString(R.string.main_lte_package_valid,
                format.format(item.getStartTime() * 1000), format.format(item.getStopTime() * 1000)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // receives it.
                if (mListener != null) {
                    // The position is read at click time, so it follows moves since the bind; it
                    // is -1 when the row is no longer in the adapter.
                    mListener.onItemClick(v, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView flowTv;
        final TextView dateTv;

        PackageHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.package_name_tv);
            flowTv = itemView.findViewById(R.id.package_flow_tv);
            dateTv = itemView.findViewById(R.id.package_date_tv);
        }
    }
}
