/*
 * Shows a list of firmware items in a RecyclerView, where each entry is either an item row or a
 * tip line. isNullLine tells them apart and maps them to view type 1 or 0, so onCreateViewHolder
 * inflates the matching layout. setData copies the caller's items into the adapter's own list,
 * which the holders then read and change: tapping a row's choose icon updates isChoose across the
 * selectable rows and redraws the whole list. onBindViewHolder styles each item row by its
 * ItemState, showing a progress bar and a rotating loading icon while Updating and the completed
 * text once Complete.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<ItemInfo> mData;

    /**
     * One rotation shared by every row's loading icon: a full turn about the icon's centre every 5
     * seconds at constant speed, repeating without end until it is cleared in the Complete state.
     */
    private Animation mAnimation;

    public FirmwareUpdateRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        //滚动动画
        mAnimation = new RotateAnimation(0,
                359,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(5 * 1000);
        mAnimation.setRepeatCount(Animation.INFINITE);//设置动画的循环次数
    }

    /**
     * Builds a selectable row in the given state, unchosen; the item is only returned and not
     * added to this adapter, so it reaches the screen only through setData.
     */
    public static ItemInfo addItem(String title, ItemInfo.ItemState state) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setTitle(title);
        itemInfo.setItemState(state);
        itemInfo.setChoose(false);
        itemInfo.setNullLine(false);
        return itemInfo;
    }

    /**
     * Builds a tip line, which gets view type 1 and is skipped by onBindViewHolder, so it needs no
     * title or state.
     */
    public static ItemInfo addItemTipLine() {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setNullLine(true);
        itemInfo.setChoose(false);
        return itemInfo;
    }

    /**
     * Clears the adapter's own list before copying, so data must not be the list returned by
     * getData, or both would be empty after the clear; a null list throws.
     */
    public void setData(List<ItemInfo> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy; changes made through it show only after a notify
     * call.
     */
    public List<ItemInfo> getData() {
        return mData;
    }

    /**
     * True only when the list is non-empty and every entry, tip lines included, is unchosen. With
     * 3 entries all unchosen, count reaches 3 at the last one and the method returns true, while
     * one chosen entry keeps count at 2 and ends in false. An empty list returns false.
     */
    public boolean isAllUnChoose() {
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isChoose()) {
                count++;
                if (count == mData.size()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // i is the value from getItemViewType: 0 for an item row, anything else for a tip line.
        if (i == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_firmware_update_layout, viewGroup, false);
            holder = new MyItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_setting_tips_t1_layout, viewGroup, false);
            holder = new TipT1ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemInfo itemInfo = mData.get(position);
        // Tip lines bind nothing, since their holder keeps no view fields.
        if (!itemInfo.isNullLine) {
            MyItemViewHolder itemViewHolder = (MyItemViewHolder) holder;
            itemViewHolder.titleTv.setText(itemInfo.getTitle());
            // Each state sets only some views; since holders are recycled, a view not touched here
            // keeps what an earlier item left, for example the progress bar stays visible after
            // Updating unless a later state hides it. A null state would throw here.
            switch (itemInfo.getItemState()) {
                case EnableDismissChoose:
                    //设置字体颜色
                    itemViewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    itemViewHolder.chooseIv.setVisibility(View.GONE);
                    break;
                case Normal:
                    //设置字体颜色
                    itemViewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    itemViewHolder.progressBar.setVisibility(View.GONE);
                    itemViewHolder.loadingIv.setVisibility(View.GONE);
                    itemViewHolder.contentTv.setVisibility(View.GONE);
                    if (itemInfo.isDismissChooseItem()) {
                        itemViewHolder.chooseIv.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.chooseIv.setVisibility(View.VISIBLE);
                    }
                    if (itemInfo.isChoose()) {
                        itemViewHolder.chooseIv.setImageResource(R.mipmap.icon_deviceset_checking);
                    } else {
                        itemViewHolder.chooseIv.setImageResource(R.mipmap.icon_deviceset_check);
                    }
                    break;
                case UnEnable:
                    //隐藏选择按钮
                    itemViewHolder.chooseIv.setVisibility(View.GONE);
                    //设置字体颜色
                    itemViewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c4));
                    //视图隐藏处理
                    itemViewHolder.contentTv.setVisibility(View.GONE);
                    break;
                case Ready:
                    //隐藏选择按钮
                    itemViewHolder.chooseIv.setVisibility(View.GONE);
                    itemViewHolder.progressBar.setVisibility(View.GONE);
                    itemViewHolder.loadingIv.setVisibility(View.GONE);
                    if (itemInfo.isContentDisMiss()) {
                        itemViewHolder.contentTv.setVisibility(View.GONE);
                    }else {
                        itemViewHolder.contentTv.setVisibility(View.VISIBLE);
                    }
                    //设置字体颜色
                    itemViewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    itemViewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    itemViewHolder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_to_be_updated));
                    break;
                case Updating:
                    //设置字体颜色
                    itemViewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    //隐藏选择按钮
                    itemViewHolder.chooseIv.setVisibility(View.GONE);
                    //视图隐藏处理
                    itemViewHolder.contentTv.setVisibility(View.GONE);
                    //显示进度条
                    itemViewHolder.progressBar.setVisibility(View.VISIBLE);
                    //设置显示进度
                    itemViewHolder.progressBar.setProgressValue(itemInfo.getProgress());
                    //显示滚动动画
                    itemViewHolder.loadingIv.setVisibility(View.VISIBLE);
                    // The shared animation is attached only when the icon has none, so rebinding
                    // the same row, for example after a progress change, does not attach it again.
                    if (itemViewHolder.loadingIv.getAnimation() == null) {
                        itemViewHolder.loadingIv.setAnimation(mAnimation);
                    }
                    // start is called only while the animation has not yet begun, so a rebind does
                    // not restart the rotation from 0 degrees.
                    if (!itemViewHolder.loadingIv.getAnimation().hasStarted()) {
                        itemViewHolder.loadingIv.getAnimation().start();
                    }
                    break;
                // Clearing the animation here leaves the loading icon with none, so if the row
                // later returns to Updating the null check attaches the shared animation again.
                case Complete:
                    //隐藏进度条
                    itemViewHolder.progressBar.setVisibility(View.GONE);
                    //停止加载动画
                    itemViewHolder.loadingIv.clearAnimation();
                    itemViewHolder.loadingIv.setVisibility(View.GONE);
                    //隐藏选择按钮
                    itemViewHolder.chooseIv.setVisibility(View.GONE);
                    //设置字体颜色
                    itemViewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    itemViewHolder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_updated));
                    itemViewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
                    itemViewHolder.contentTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // mData is set in the constructor and never reassigned, so the null check never fires.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the tip-line layout and holder and 0 the item row; onCreateViewHolder
        // relies on these two values.
        ItemInfo itemInfo = mData.get(position);
        return itemInfo.isNullLine() ? 1 : 0;
    }

    /**
     * Holder for a tip line; it binds no fields, so onBindViewHolder leaves the row as inflated.
     */
    public class TipT1ViewHolder extends RecyclerView.ViewHolder {

        public TipT1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for an item row; its fields are filled by the matching ViewBinding class when
     * ButterKnife.bind runs, using R2 ids.
     */
    public class MyItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_title_tv)
        TextView titleTv;
        @BindView(R2.id.item_description_tv)
        TextView descriptionTv;
        @BindView(R2.id.item_content_tv)
        TextView contentTv;
        @BindView(R2.id.item_choose_iv)
        ImageView chooseIv;
        @BindView(R2.id.item_loading_iv)
        ImageView loadingIv;
        @BindView(R2.id.item_update_progressBar)
        HorizontalProgressBar progressBar;

        public MyItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Changes selection across rows whose state is Normal or EnableDismissChoose, with row 0
         * apart from the rest. Tapping any other row chooses every such row after 0 and clears row
         * 0 whenever one of them changes. Tapping row 0 while it is unchosen clears all the others
         * and chooses it; tapping it again leaves it chosen. Example with A0, B1 and D3 Normal and
         * C2 UnEnable: tapping D3 chooses B1 and D3 and clears A0, leaving C2 alone; then tapping
         * A0 clears B1 and D3 and chooses A0.
         */
        @OnClick(R2.id.item_choose_iv)
        void onClickItemChoose(View v) {
            int adapterPosition = getAdapterPosition();
            // getAdapterPosition gives -1 when the holder is no longer tied to a position, and the
            // tap is then ignored.
            if (adapterPosition < 0 || adapterPosition > mData.size()) return;
            if (adapterPosition != 0) {
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getItemState() == ItemInfo.ItemState.Normal
                            || mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose) {
                        if (i == 0) {
                            continue;
                        }
                        if (mData.get(i).isChoose()) {
                            continue;
                        }
                        mData.get(0).setChoose(false);
                        mData.get(i).setChoose(true);
                    }
                }
            } else {
                if (!mData.get(adapterPosition).isChoose()) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getItemState() == ItemInfo.ItemState.Normal
                                || mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose) {
                            if (i == 0) {
                                continue;
                            }
                            mData.get(i).setChoose(false);
                        }
                    }
                    mData.get(adapterPosition).setChoose(true);
                }
            }
            // The whole list is redrawn because the loop can change any row's choose icon, not
            // only the one that was tapped.
            notifyDataSetChanged();
        }
    }

    /**
     * Describes one row: either a tip line (isNullLine) or an item row whose itemState picks the
     * branch in onBindViewHolder.
     */
    public static class ItemInfo {
        private String title;//标题
        private String content;//内容
        private boolean isChoose;//是否选择
        private boolean isDismissChooseItem;//是否选择消失
        private ItemState itemState;
        private String description;//描述
        /**
         * Passed to the progress bar only while the row is Updating.
         */
        private int progress;//下载进度
        private boolean enablePadding;
        /**
         * Marks a tip line; getItemViewType turns it into view type 1.
         */
        private boolean isNullLine;
        /**
         * When set, a Ready row hides its to-be-updated text.
         */
        private boolean isContentDisMiss;

        public enum ItemState {
            Normal,//正常
            UnEnable,//不可用
            EnableDismissChoose,//正常并且选择消失
            Updating,//更新中
            Ready,//已就绪
            Complete,//已完成更新
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isDismissChooseItem() {
            return isDismissChooseItem;
        }

        public void setDismissChooseItem(boolean dismissChooseItem) {
            isDismissChooseItem = dismissChooseItem;
        }

        public ItemState getItemState() {
            return itemState;
        }

        public void setItemState(ItemState itemState) {
            this.itemState = itemState;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isEnablePadding() {
            return enablePadding;
        }

        public void setEnablePadding(boolean enablePadding) {
            this.enablePadding = enablePadding;
        }

        public boolean isNullLine() {
            return isNullLine;
        }

        public void setNullLine(boolean nullLine) {
            isNullLine = nullLine;
        }

        public boolean isContentDisMiss() {
            return isContentDisMiss;
        }

        public void setContentDisMiss(boolean contentDisMiss) {
            isContentDisMiss = contentDisMiss;
        }
    }
}
