package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.dalvafen.modulelist.pojo.list.ListItemInfo;

/**
 * The device list in the grid look: device cards side by side in the grid's columns, while the add
 * entry and the ad take a whole row.
 */
public class DeviceChangeRecyclerAdapterV2 extends DeviceRecyclerAdapterV2 {

    public DeviceChangeRecyclerAdapterV2(Context context, LinearLayoutManager layoutManager) {
        super(context);
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    boolean wholeRow = viewType == ListItemInfo.ITEM_ADD || viewType == ListItemInfo.ITEM_AD;
                    return wholeRow ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
