/*
 * Shows a list of channels in a dialog and lets the user tap one to highlight it. On confirm it
 * reports the highlighted item, with the caller's tag, and then closes. Callers fill it with
 * setData, may preselect with setPosition and set the text colours, then call show(tag). onCreate
 * inflates the layout, binds views and attaches ItemRecyclerAdapter, which reads the dialog's
 * shared mData list. A row tap rewrites every item's background and title colours and redraws the
 * list, and mCurrentPosition carries the choice on to onClickConfirm.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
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
public class SelectChannelDialog extends CommonDialog {

    /**
     * These public views are filled by SelectChannelDialog_ViewBinding during ButterKnife.bind and
     * stay null before onCreate.
     */
    @BindView(R2.id.recycler_view)
    public JARecyclerView mRecyclerView;

    @BindView(R2.id.select_channel_tv)
    public TextView mSelectTv;

    @BindView(R2.id.dialog_confirm_tv)
    public TextView mConfirmTv;

    @BindView(R2.id.select_line)
    public View mSelectLine;

    private ItemRecyclerAdapter mAdapter;

    /**
     * This is public and may also be set directly; when it is null, confirm only closes the
     * dialog.
     */
    public OnChannelItemListener mOnChannelItemListener;

    private List<ItemInfo> mData = new ArrayList<>();

    /**
     * Returned unchanged in the callback, so the caller can tell which show(int) request the
     * choice answers.
     */
    private int mTag;   //用于标记选择事件的标签

    /**
     * Starts at 0, so without a tap or setPosition the first item is the one confirmed.
     */
    private int mCurrentPosition;   //当前选中项的index
    private int mUnCheckItemColor;  //没有选中字体颜色
    private int mCheckItemColor;    //选中字体颜色

    private Context mContext;

    public SelectChannelDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Both text colours are read here, so setter calls made before the first show() are kept.
        mCheckItemColor = mContext.getResources().getColor(R.color.src_c1);
        mUnCheckItemColor = mContext.getResources().getColor(R.color.src_text_c1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_channel_layout);
        // The binding searches the window's decor view, so setContentView must come first; init
        // then relies on the bound views.
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R2.id.dialog_confirm_tv})
    void onClickConfirm(View view) {
        if (mOnChannelItemListener != null) {
            ItemInfo itemData = null;
            // Range check: with two items, an index of 3 or -1 gives no callback, but the dialog
            // still closes below.
            if (mCurrentPosition > -1 && mCurrentPosition < mData.size()) {
                itemData = mData.get(mCurrentPosition);
            }
            if (itemData != null) {
                mOnChannelItemListener.onChannelItemSelected(view, mTag, itemData, mCurrentPosition);
            }
        }
        dismiss();
    }

    private void init() {
        mSelectTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));

        // onScrollItem casts the layout manager to LinearLayoutManager, so that cast depends on
        // this line.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        // mData is created with the field, so items given to setData before onCreate are kept.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 滚动到position
     * @param position
     */
    public void onScrollItem(int position) {
        // Needs onCreate to have run, because mRecyclerView and its layout manager are set there.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
        // Stack-from-end makes the list fill from the bottom, applied after the offset scroll is
        // requested.
        layoutManager.setStackFromEnd(true);
    }

    /**
     * 设置未选中字体颜色
     * @param textColor
     */
    public void setUnClickItemColor(int textColor){
        // Read by onClickBg on the next tap; rows already drawn keep their colours until then.
        mUnCheckItemColor = textColor;
    }

    /**
     * 设置选中字体颜色
     * @param textColor
     */
    public void setClickItemColor(int textColor){
        mCheckItemColor = textColor;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<ItemInfo> data) {
        // A null list is ignored and the old items stay. Otherwise the references are copied into
        // mData, so later changes to the caller's list do not show here, but the ItemInfo objects
        // are shared and are recoloured by taps.
        if (data != null) {
            mData.clear();
            mData.addAll(data);

            // Before onCreate there is no adapter; the items appear once init attaches one.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置当前选中的位置
     *
     * @param position
     */
    public void setPosition(int position) {
        // Only records the index used by onClickConfirm; no item colours change, so rows keep the
        // colours their ItemInfo already holds.
        mCurrentPosition = position;
    }

    /**
     * 显示
     *
     * @param tag 事件的标签
     */
    public void show(int tag) {
        mTag = tag;
        show();
    }

    public void setOnChannelItemListener(OnChannelItemListener onChannelItemListener) {
        mOnChannelItemListener = onChannelItemListener;
    }

    public interface OnChannelItemListener {
        void onChannelItemSelected(View view, int tag, ItemInfo itemInfo, int position);
    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int mLastPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_select_channel_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Colours come entirely from each ItemInfo, so the highlight shown is whatever
            // onClickBg or the caller last wrote into the items.
            ItemInfo itemInfo = mData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.itemBgLl.setBackgroundColor(itemInfo.getBackColor());
            itemViewHolder.itemTitleTv.setText(itemInfo.getTitle());
            itemViewHolder.itemTitleTv.setTextColor(itemInfo.getTitleColor());
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R2.id.item_bg_ll)
            LinearLayout itemBgLl;

            @BindView(R2.id.item_title_tv)
            TextView itemTitleTv;

            @BindView(R2.id.item_line)
            View itemLine;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick({R2.id.item_bg_ll})
            void onClickBg(View view) {
                // Every item is recoloured from this index. The tapped one gets a src_c5
                // background and the checked text colour; all others get src_trans and the
                // unchecked colour. Example: tapping row 1 of three leaves rows 0 and 2 unchecked
                // and marks row 1.
                mCurrentPosition = getAdapterPosition();
                for (int i = 0; i < mData.size(); i++) {
                    ItemInfo itemInfo = mData.get(i);
                    if (i == mCurrentPosition) {
                        itemInfo.setBackColor(mContext.getResources().getColor(R.color.src_c5));
                        itemInfo.setTitleColor(mCheckItemColor);
                    } else {
                        itemInfo.setBackColor(mContext.getResources().getColor(R.color.src_trans));
                        itemInfo.setTitleColor(mUnCheckItemColor);
                    }
                }
                // The whole list redraws because every item's colours may have changed.
                notifyDataSetChanged();
            }

        }
    }

    public static class ItemInfo {
        private String title;
        private int titleColor;
        private int value;
        /**
         * The background starts transparent, while titleColor starts at 0 until the caller or a
         * tap sets it.
         */
        private int backColor = Color.TRANSPARENT;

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

        public int getBackColor() {
            return backColor;
        }

        public void setBackColor(int backColor) {
            this.backColor = backColor;
        }
    }
}
