/*
 * Keeps a 24-entry checked/unchecked list, one entry per hour, and shows it as hour cells. setData
 * loads the list from a bit mask, and toIntegerValue packs it back while recording whether all
 * hours are checked. A tap on a cell proposes the toggled state to the listener and commits it
 * only if the listener accepts. changeItemTo and the live list from getData change state without
 * refreshing views.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 HourIndicateRecyclerAdapter
 * @描述 显示24小时
 */

public class HourIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int COLUMN_COUNT = 6;

    private Context mContext;
    private List<Boolean> mData;
    private int mParentWidth;
    private OnHourItemChangeListener mOnHourItemChangeListener;

    /**
     * Updated only by toIntegerValue, so it reflects the list at the last packing, not later
     * edits.
     */
    private boolean mIsAllChecked;

    public HourIndicateRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();

        for (int hour = 0; hour < 24; hour++) {
            mData.add(false);
        }
    }

    @Override
    public HourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_pir_schedule_hour_layout, parent, false);
        // Width is applied only while creating holders. With a parent width of 720 px, each cell
        // gets 720 / 6 = 120 px; before setParentWidth is called, the layout's own width is kept.
        if (mParentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = mParentWidth / COLUMN_COUNT;

            itemView.setLayoutParams(layoutParams);
        }

        return new HourHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourHolder hourHolder = (HourHolder) holder;

        // Labels run from 0h to 23h. Checked cells show the icon with white text, and unchecked
        // ones hide the icon and use the src_text_c2 color.
        hourHolder.hourTv.setText(position + "h");
        if (mData.get(position)) {
            hourHolder.hourIv.setVisibility(View.VISIBLE);
            hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_white));
        } else {
            hourHolder.hourIv.setVisibility(View.GONE);
            hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setParentWidth(int parentWidth) {
        mParentWidth = parentWidth;
        notifyDataSetChanged();
    }

    /**
     * Bit i of hourBits sets hour i, low bit first. For example, 0b101 checks hours 0 and 2. Bits
     * above 23 are ignored.
     */
    public void setData(int hourBits) {
        for (int index = 0; index < 24; index++) {
            if ((hourBits & 0x01) > 0) {
                mData.set(index, true);
            } else {
                mData.set(index, false);
            }
            hourBits = hourBits >> 1;
        }
        notifyDataSetChanged();
    }

    public void setHourItemChangeListener(OnHourItemChangeListener listener) {
        mOnHourItemChangeListener = listener;
    }

    public List<Boolean> getData() {
        return mData;
    }

    public boolean getItemVal(int index) {
        Boolean checked = mData.get(index);
        if (null != checked) {
            return checked;
        }
        return false;
    }

    public void changeItemTo(int index, boolean checked) {
        // Out-of-range indexes are ignored. A successful change issues no notify, so the caller
        // must refresh the views.
        if (index < 0 || index >= mData.size()) {
            return;
        }

        mData.set(index, checked);
    }

    public boolean isAllChecked() {
        return mIsAllChecked;
    }

    public int toIntegerValue() {
        int hourBits = 0;
        // Starts true, and any unchecked hour clears it, so with all 24 hours checked it stays
        // true and the value is 0xFFFFFF.
        mIsAllChecked = true;
        // Walks from hour 23 down to 0, setting the low bit and then shifting left except after
        // hour 0, so hour i ends up at bit i as setData expects. With only hours 0 and 2 checked,
        // hours 23 to 3 leave 0, hour 2 gives 1 then 2, hour 1 gives 4, and hour 0 gives 5
        // (0b101).
        for (int index = mData.size() - 1; index >= 0; index--) {
            if (mData.get(index)) {
                hourBits |= 0x01;
            } else {
                mIsAllChecked = false;
            }

            if (0 != index) {
                hourBits = hourBits << 1;
            }
        }

        return hourBits;
    }

    public class HourHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_hour_rl)
        RelativeLayout hourLl;
        @BindView(R.id.item_hour_tv)
        TextView hourTv;
        @BindView(R.id.item_hour_iv)
        ImageView hourIv;

        public HourHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_hour_rl)
        void onItemClicked() {
            int position = getAdapterPosition();

            if (position < 0 || position >= mData.size()) {
                return;
            }

            // The toggled value is only a proposal. With no listener, or when the listener returns
            // false, the cell keeps its state and is not redrawn.
            boolean checked = !mData.get(position);
            boolean change = false;
            if (null != mOnHourItemChangeListener) {
                change = mOnHourItemChangeListener.onHourItemChanged(checked, position);
            }

            if (change) {
                mData.set(position, checked);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 当重复时间段发生改变的时候触发，返回新的选项状态，是否要切换状态。
     * true：生效，false：失效
     */
    public interface OnHourItemChangeListener {
        boolean onHourItemChanged(boolean checked, int position);
    }
}
