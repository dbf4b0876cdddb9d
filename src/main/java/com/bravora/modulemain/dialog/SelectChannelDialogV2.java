/*
 * Lists channels in a dialog with cancel and confirm buttons. A tap highlights a row, and confirm
 * reports the tapped ItemInfo and its index before closing. The caller's list is kept by reference
 * in mData and read directly by ItemRecyclerAdapter. Selection state is split between
 * mCurrentPosition, which drives row backgrounds, and mCurrentItemInfo, which only row taps set
 * and which the confirm callback needs. setCurrentPosition and setSelectedItem let the caller
 * preselect and scroll, but only after onCreate has bound the list and created the adapter.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择通道
 */
public class SelectChannelDialogV2 extends CommonDialog {

    /**
     * These fields are package-private so SelectChannelDialogV2_ViewBinding in the same package
     * can assign them during bind.
     */
    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    @BindView(R2.id.select_channel_tv)
    TextView mSelectTv;

    @BindView(R2.id.dialog_cancel_tv)
    TextView cancelTv;

    @BindView(R2.id.dialog_confirm_tv)
    TextView confirmTv;

    private ItemRecyclerAdapter mAdapter;
    /**
     * Set only in onClickBg; it stays null until the user taps a row, and while null it blocks the
     * confirm callback.
     */
    private ItemInfo mCurrentItemInfo;
    private List<ItemInfo> mData;

    /**
     * Starts at 0, so row 0 gets the highlighted background until another index is chosen.
     */
    private int mCurrentPosition; //当前选中的item

    public OnItemChannelListener mOnItemChannelListener;

    private Context mContext;

    public SelectChannelDialogV2(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_dialog_select_channel_layout);
        // The binding searches the window for the views that init then uses, so the content view
        // must be set before bind.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R2.id.dialog_cancel_tv)
    void onClickCancel(View view) {
        dismiss();
    }

    @OnClick({R2.id.dialog_confirm_tv})
    void onClickConfirm(View view) {
        // Example: after setSelectedItem(2) with no tap, mCurrentItemInfo is still null, so
        // confirm only closes the dialog.
        if (mOnItemChannelListener != null && mCurrentItemInfo != null) {
            mOnItemChannelListener.onItemChannel(view, mCurrentItemInfo, mCurrentPosition);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    private void init() {
        cancelTv.setText(getContext().getResources().getString(SrcStringManager.SRC_cancel));
        confirmTv.setText(getContext().getResources().getString(SrcStringManager.SRC_completion));
        mSelectTv.setText(getContext().getResources().getString(SrcStringManager.SRC_deviceSetting_preview_switch_channel));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        // Gives a non-null list if setData was never called; a list supplied earlier is kept.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<ItemInfo> data) {
        // Stores the caller's list itself rather than a copy, so later edits to it and the colour
        // changes made here are shared. Passing null makes the list empty.
        mData = data;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemChannelListener(OnItemChannelListener onItemChannelListener) {
        mOnItemChannelListener = onItemChannelListener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
        // Before onCreate only the index is stored and no scroll happens.
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(currentPosition, 0);
        }
    }

    public void setSelectedItem(int position){
        // Does nothing before onCreate (no adapter yet) or when there are no items. An
        // out-of-range position is also ignored, leaving the previous selection as it was.
        if(mData == null || mData.isEmpty() ||  mAdapter == null){
            return;
        }

        if(position >= 0  && position < mData.size()){
            for(int i = 0; i< mData.size(); i++){
                ItemInfo itemInfo = mData.get(i);
                if(i == position){
                   // Unlike a tap, this sets the index but not mCurrentItemInfo.
                   mCurrentPosition  = position;
                   itemInfo.setTitleColor(mContext.getResources().getColor(R.color.src_c1));
                } else {
                   itemInfo.setTitleColor(mContext.getResources().getColor(R.color.src_text_c1));
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnItemChannelListener {
        void onItemChannel(View view, ItemInfo channelInfo, int position);
    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_backup_item_select_channel_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemInfo itemInfo = mData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.itemTitleTv.setText(itemInfo.getTitle());
            itemViewHolder.itemTitleTv.setTextColor(itemInfo.getTitleColor());
            // The background is derived from mCurrentPosition at bind time, while the text colour
            // comes from the item, as set by setSelectedItem or a tap.
            if (position == mCurrentPosition) {
                itemViewHolder.itemLl.setBackgroundColor(mContext.getResources().getColor(com.bravora.modulesrc.R.color.src_c4));
            } else {
                itemViewHolder.itemLl.setBackgroundColor(mContext.getResources().getColor(com.bravora.modulesrc.R.color.src_white));
            }
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R2.id.item_bg_ll)
            LinearLayout itemLl;

            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick({R2.id.item_bg_ll})
            void onClickBg(View view) {
                // A -1 from getAdapterPosition during a layout change means the tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Records both the index and the item, then recolours every title: src_c1 for the
                // tapped row and src_text_c1 for the rest. The redraw also repaints backgrounds
                // from the new index.
                mCurrentPosition = position;
                mCurrentItemInfo = mData.get(mCurrentPosition);
                for (int i = 0; i < mData.size(); i++) {
                    if (i == mCurrentPosition) {
                        mData.get(i).setTitleColor(mContext.getResources().getColor(R.color.src_c1));
                    } else {
                        mData.get(i).setTitleColor(mContext.getResources().getColor(R.color.src_text_c1));
                    }
                }
                notifyDataSetChanged();
            }
        }
    }


    public static class ItemInfo {
        private String title;
        private int value;
        /**
         * The default 0 is a fully transparent colour int, so titles need setTitleColor or
         * setSelectedItem before they are visible.
         */
        private int titleColor;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
