/*
 * Lists the title and text of each registration content entry in rows of one layout.
 * setRegTypeContentList swaps in the given list and redraws every row.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.dalvafen.http.pojo.networkmap.ProviderRegContentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a registration type brings: each benefit's title and text.
 */
public class SelectServiceRegTypeContentAdapter extends RecyclerView.Adapter<SelectServiceRegTypeContentAdapter.ContentHolder> {

    private final Context mContext;
    /**
     * Holds the list passed to setRegTypeContentList itself, not a copy, and can become null
     * through it.
     */
    private List<ProviderRegContentInfo> mData = new ArrayList<>();

    /**
     * @param roleType the registration type shown first (1 service outlet, 2 repairman)
     */
    public SelectServiceRegTypeContentAdapter(Context context, int roleType) {
        mContext = context;
    }

    public void setRegTypeContentList(List<ProviderRegContentInfo> list) {
        // The caller's list is kept as it is, so changing it later changes what the rows show at
        // the next redraw.
        mData = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_service_reg_type_content_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position) {
        // Both texts are set on every bind, so a reused row never shows a previous entry's text.
        ProviderRegContentInfo info = mData.get(position);
        holder.titleTv.setText(info.getTitle());
        holder.contentTv.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        return mData == null ? 0 : mData.size();
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView contentTv;

        ContentHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_reg_content_title_tv);
            contentTv = itemView.findViewById(R.id.item_reg_content_tv);
        }
    }
}
