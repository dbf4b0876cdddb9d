package com.bravora.modulemain.adapter.ipad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;

/**
 * The settings list beside a detail pane: the rows of SettingItemRecyclerAdapter, a switch under
 * another switch (type 9), the row whose pane is shown marked as selected, a busy row (time sync)
 * with its bar running and a row with news (firmware) with a red dot.
 */
public class IpadSettingItemRecyclerAdapter extends SettingItemRecyclerAdapter {

    public interface OnItemClickListener extends SettingItemRecyclerAdapter.OnItemClickListener {
    }

    public interface OnCheckBoxChangeListener extends SettingItemRecyclerAdapter.OnCheckBoxChangeListener {
    }

    private int mSelectIndex = -1;

    public IpadSettingItemRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * @param index the row whose pane is shown, -1 for none
     */
    public void setSelectIndex(int index) {
        int old = mSelectIndex;
        mSelectIndex = index;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SettingItemInfo info = getData().get(position);
        View itemView = holder.itemView;
        if (info.getType() == 9) {
            itemView.findViewById(R.id.item_switch_cb).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.item_next_iv).setVisibility(View.GONE);
        }
        ProgressBar bar = itemView.findViewById(R.id.item_progress_bar);
        if (info.isEnableAnimation()) {
            bar.setVisibility(View.VISIBLE);
            bar.setIndeterminate(true);
        } else if (info.getType() != 10) {
            bar.setIndeterminate(false);
        }
        itemView.findViewById(R.id.item_red_iv).setVisibility(info.isRedIcon() ? View.VISIBLE : View.GONE);
        itemView.setBackgroundResource(position == mSelectIndex ? R.color.main_setting_header_bg
                : info.getType() == 0 ? R.color.main_setting_header_bg : R.color.common_utils_white);
        itemView.setSelected(position == mSelectIndex);
    }
}
