/*
 * Shows service providers in rows of one layout. setServiceProviderData copies the given list and
 * redraws. onBindViewHolder fills each row from its provider. A tap hands that provider and the
 * row's current position to the listener, if one is set.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The service providers of the service map: type icon, name, address and phone.
 */
public class SelectServiceProviderAdapter extends RecyclerView.Adapter<SelectServiceProviderAdapter.ProviderHolder> {

    public interface OnServiceItemClickListener {
        void onItemClick(ServiceProviderInfo info, int position);
    }

    private final Context mContext;
    /**
     * This is a private copy of the last list given, so later changes to the caller's list do not
     * reach the rows until the list is set again.
     */
    private final List<ServiceProviderInfo> mData = new ArrayList<>();
    private OnServiceItemClickListener mListener;

    public SelectServiceProviderAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnServiceItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows these providers; null shows none.
     */
    public void setServiceProviderData(List<ServiceProviderInfo> list) {
        // Clearing first makes each call replace the rows rather than append to them.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProviderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProviderHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_service_provider_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProviderHolder holder, int position) {
        final ServiceProviderInfo info = mData.get(position);
        // Role type 2 gets the repairman icon and every other value gets the merchant icon. The
        // icon is set on every bind, so a reused row never keeps the previous provider's icon.
        holder.typeIv.setImageResource(info.getRole_type() == 2 ? R.mipmap.icon_repairman_list : R.mipmap.icon_merchant_list);
        holder.nameTv.setText(info.getName());
        holder.addressTv.setText(info.getAddress());
        holder.phoneTv.setText(info.getMobile());
        // The listener keeps the provider bound now but asks the holder for its position at tap
        // time, so the position reflects inserts or removals made since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ProviderHolder extends RecyclerView.ViewHolder {
        final ImageView typeIv;
        final TextView nameTv;
        final TextView addressTv;
        final TextView phoneTv;

        ProviderHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on each bind.
            typeIv = itemView.findViewById(R.id.item_provider_type_iv);
            nameTv = itemView.findViewById(R.id.item_provider_name_tv);
            addressTv = itemView.findViewById(R.id.item_provider_address_tv);
            phoneTv = itemView.findViewById(R.id.item_provider_phone_tv);
        }
    }
}
