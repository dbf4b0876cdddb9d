/*
 * Shows DeviceTypeInfo entries either as a grid of fixed-height cells or as a list of rows, chosen
 * once at construction from the column count. The constructor measures the screen width to size
 * the grid cells, and addData appends entries. onCreateViewHolder inflates the grid or row layout
 * accordingly, and onBindViewHolder fills in the icon and label from resource ids. Taps in either
 * holder are checked against the list bounds and passed to the listener set by
 * setTypeItemClickListener.
 */
package com.dalvafen.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<DeviceTypeInfo> mData;
    private OnTypeItemClickListener mOnTypeItemClickListener;

    private static final int LAYOUT_TYPE_LINNEAR = 1;
    private static final int LAYOUT_TYPE_GRID = 1;

    /**
     * True when more than one column is requested. Only the constructor sets it, so the mode stays
     * fixed for the adapter's lifetime.
     */
    private boolean mIsGrid;
    private int mColumn;
    /**
     * Height in pixels given to each grid cell; list rows keep their layout's own height.
     */
    private int mItemSize;



    /**
     * context must be an Activity, because its window manager supplies the display width. column
     * must be at least 1 for the width to be split across columns.
     */
    public DeviceTypeRecyclerAdapter(Context context, int column, int divider) {
        mContext = context;
        mData = new ArrayList<>();
        mIsGrid = column > 1;
        mColumn = column;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if(divider <= 0) {
            mItemSize = metrics.widthPixels / mColumn;
        } else {
            // Divider gaps are removed from the width before it is split, and the float result is
            // truncated. For example, 1080 px wide, 4 columns and divider 12 give (1080 - 12*3) /
            // 4 = 261 px. With divider 0, the first branch gives 1080 / 4 = 270 px.
            mItemSize = (int) (1.0f * (metrics.widthPixels - divider * (mColumn - 1))/ mColumn);
        }
    }

    /**
     * Null entries are ignored, and no notify call is made, so the caller must refresh the view.
     */
    public void addData(DeviceTypeInfo deviceTypeInfo) {
        if (deviceTypeInfo != null) {
            mData.add(deviceTypeInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mIsGrid ? LAYOUT_TYPE_GRID: LAYOUT_TYPE_LINNEAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Grid cells override only the inflated height with mItemSize; the width comes from the
        // layout.
        if(mIsGrid) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_type, parent, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = mItemSize;
            view.setLayoutParams(params);
            holder = new GridViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_type2, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            DeviceTypeInfo deviceTypeInfo = mData.get(position);
            // Ids of zero or below skip the update, leaving whatever the view already shows.
            if (deviceTypeInfo.getTextId() > 0) {
                myViewHolder.typeTv.setText(deviceTypeInfo.getTextId());
            }
            if (deviceTypeInfo.getImgId() > 0) {
                myViewHolder.typeIv.setImageResource(deviceTypeInfo.getImgId());
            }
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder)holder;
            DeviceTypeInfo deviceTypeInfo = mData.get(position);
            if (deviceTypeInfo.getTextId() > 0) {
                gridViewHolder.typeTv.setText(deviceTypeInfo.getTextId());
            }
            if (deviceTypeInfo.getImgId() > 0) {
                gridViewHolder.typeIv.setImageResource(deviceTypeInfo.getImgId());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_ll)
        LinearLayout typeRl;
        @BindView(R.id.type_iv)
        ImageView typeIv;
        @BindView(R.id.type_tv)
        TextView typeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.type_ll})
        void onClickItem(View view) {
            // Negative positions (while the row is being removed or a layout is pending) and stale
            // indices past the list are ignored.
            int position = getAdapterPosition();
            if (position <0 || position >= mData.size()) {
                return;
            }

            if (mOnTypeItemClickListener != null) {
                mOnTypeItemClickListener.onTypeClicked(view, position, mData.get(position));
            }
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_iv)
        ImageView typeIv;
        @BindView(R.id.type_tv)
        TextView typeTv;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click is bound to the type_rl container rather than to the icon or label; the
         * binding class attaches it.
         */
        @OnClick({R.id.type_rl})
        public void onItemClick(View v) {
            int position = getAdapterPosition();
            if(position < 0 || position >= mData.size()) {
                return;
            }

            if (mOnTypeItemClickListener != null) {
                mOnTypeItemClickListener.onTypeClicked(v, position, mData.get(position));
            }
        }

    }

    public interface OnTypeItemClickListener {
        void onTypeClicked(View view, int position, DeviceTypeInfo typeInfo);
    }

    /**
     * Passing null turns click forwarding off in both holder types.
     */
    public void setTypeItemClickListener(OnTypeItemClickListener typeItemClickListener) {
        mOnTypeItemClickListener = typeItemClickListener;
    }
}
