/*
 * Shows a flat list of DeviceTypeInfo items in a RecyclerView, picking each row's layout from the
 * item's own type and passing taps to a single listener. Items are appended through addData.
 * getItemViewType reads the item's type, onCreateViewHolder maps it to a rect, title or common
 * layout, and onBindViewHolder fills in the text and underline style. Only BottomViewHolder rows
 * have a click binding; title rows do not.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeBottomRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<DeviceTypeInfo> mData;
    private OnTypeItemClickListener mOnTypeItemClickListener;

    /**
     * TYPE_UNDERLINE and TYPE_NONE both get the common layout; they differ only in whether the
     * text is underlined at bind time.
     */
    public static final int TYPE_UNDERLINE = 0;// 有下划线
    public static final int TYPE_NONE = 1;// 正常样式
    public static final int TYPE_RECT = 3;// 矩形type
    public static final int TYPE_TITLE = 4; // 分组type

    public DeviceTypeBottomRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Null items are dropped. No notify call is made here, so the caller must notify the adapter
     * for a visible list to refresh.
     */
    public void addData(DeviceTypeInfo data) {
        if (data != null) {
            mData.add(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_RECT or TYPE_TITLE falls to the common layout, including
        // TYPE_UNDERLINE, TYPE_NONE and unknown values.
        switch (viewType) {
            case TYPE_RECT: {
                holder = new BottomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_device_bottom_rect, parent, false));
                break;
            }
            case TYPE_TITLE: {
                holder = new BottomTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_device_bottom_title, parent, false));
                break;
            }
            default: {
                holder = new BottomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_device_bottom_common, parent, false));
                break;
            }

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceTypeInfo deviceTypeInfo = mData.get(position);
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // getTextId is passed to setText as a string resource id.
            bottomViewHolder.typeTv.setText(deviceTypeInfo.getTextId());
            if (deviceTypeInfo.getItemType() == TYPE_UNDERLINE) {
                // setFlags replaces the whole flag set, so a recycled row loses any underline left
                // by a previous item; anti-aliasing is kept in both branches.
                bottomViewHolder.typeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                bottomViewHolder.typeTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
        } else if (holder instanceof BottomTitleHolder) {
            BottomTitleHolder bottomTitleHolder = (BottomTitleHolder) holder;
            bottomTitleHolder.titleTv.setText(deviceTypeInfo.getTextId());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is also the view type, so onCreateViewHolder and onBindViewHolder
        // both depend on it.
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_tv)
        TextView typeTv;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.type_tv})
        void onClickItem(View view) {
            // getAdapterPosition is negative while the row is being removed or a layout is
            // pending. The range check skips such taps as well as positions past the end of the
            // list.
            int position = getAdapterPosition();
            if (position <0 || position >= mData.size()) {
                return;
            }

            if (mOnTypeItemClickListener != null) {
                mOnTypeItemClickListener.onTypeClicked(view, position, mData.get(position));
            }
        }
    }

    class BottomTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;

        public BottomTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTypeItemClickListener {
        void onTypeClicked(View view, int position, DeviceTypeInfo typeInfo);
    }

    /**
     * Passing null turns click forwarding off, because both click handlers check for null.
     */
    public void setTypeItemClickListener(OnTypeItemClickListener typeItemClickListener) {
        mOnTypeItemClickListener = typeItemClickListener;
    }
}
