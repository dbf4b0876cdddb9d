/*
 * Feeds a RecyclerView with device-type entries held as DeviceTypeInfo objects, each of which
 * picks its own layout through getItemType. The constructor sizes items from the screen width and
 * column count, while setScale and setPicHeight tune how images are shown. onCreateViewHolder
 * chooses one of four layouts and one of three holder classes, and onBindViewHolder fills text and
 * images per holder class. Every holder turns clicks into OnTypeItemClickListener2 callbacks
 * carrying the adapter position and its DeviceTypeInfo.
 */
package com.dalvafen.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.MediaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设备列表列表适配器
 */

public class DeviceTypeRecyclerAdapter2 extends RecyclerView.Adapter {

    /**
     * 列表布局
     */
    public static final int LAYOUT_TYPE_LINNEAR = 1;
    /**
     * 网格布局
     */
    public static final int LAYOUT_TYPE_GRID = 2;

    /**
     * 标题加图片方式
     */
    public static final int LAYOUT_TYPE_CARD_IV_TV = 3;

    /**
     * 简洁文字显示
     */
    public static final int LAYOUT_SIMPLE_TV = 4;

    /**
     * Must be an Activity, since the constructor casts it to read the display metrics; it also
     * inflates layouts and loads images.
     */
    private Context mContext;
    /**
     * Backing list indexed by adapter position; holders read it directly in their click handlers.
     */
    private List<DeviceTypeInfo> mData;

    /**
     * 列数
     */
    private int mColumn;

    private OnTypeItemClickListener2 mOnTypeItemClickListener;

    /**
     * item尺寸，按屏幕宽度和列数计算
     */
    private int mItemSize;

    /**
     * 图片缩放比例
     */
    private float mScale;

    /**
     * 图片高度，大于0时按该高度加载图片
     */
    private int mPicHeight;

    /**
     * column must be at least 1, as it divides the screen width. With a columnGap of 0 or less no
     * gap is subtracted, so 1080 px and 4 columns give 270 px per item.
     */
    public DeviceTypeRecyclerAdapter2(Context context, int column, int columnGap) {
        mContext = context;
        mData = new ArrayList<>();
        mColumn = column;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if(columnGap <= 0) {
            mItemSize = metrics.widthPixels / mColumn;
        } else {
            // columnGap is the gap in pixels between columns, so column - 1 gaps are taken off
            // the width first. For example, 1080 px wide, 3 columns and 15 px gaps give (1080 -
            // 30) / 3 = 350 px per item.
            mItemSize = (int)((metrics.widthPixels - (column - 1)*columnGap) * 1.0f/mColumn);
        }
    }

    /**
     * Null entries are skipped. Nothing is notified here, so callers refresh the RecyclerView
     * themselves after adding.
     */
    public void addData(DeviceTypeInfo info){
        if(info != null){
            mData.add(info);
        }
    }

    /**
     * Read only in the GridViewHolder constructor, so it must be set before grid holders are
     * created; 0 or less leaves images unscaled.
     */
    public void setScale(float scale){
        mScale = scale;
    }

    /**
     * Read on every bind: above 0, item images are decoded at this height through MediaUtil,
     * otherwise the resource is set directly.
     */
    public void setPicHeight(int height){
        mPicHeight = height;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is stored per item, so one list can mix layouts; values other than 1, 2 and 4
        // fall through to the card layout in onCreateViewHolder.
        return mData.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Grid cells get a fixed height of mItemSize, the width share of one column.
        if(viewType == LAYOUT_TYPE_GRID){
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_type, parent, false);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = mItemSize;
            view.setLayoutParams(params);
            vh = new GridViewHolder(view);

        }else if (viewType == LAYOUT_TYPE_LINNEAR){
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_type2, parent, false);
            vh = new MyViewHolder(view);

        }else if (viewType == LAYOUT_SIMPLE_TV){
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_type4, parent, false);
            vh = new SimpleViewHolder(view);
        }else {
            // Card layout, also used for any unknown view type. Its height is forced to mItemSize
            // only with more than one column; a single column keeps the height from the layout
            // file.
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_item_device_type3, parent, false);
            //调整高度
            if(mColumn > 1) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = mItemSize;
                view.setLayoutParams(lp);
            }
            vh = new MyViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceTypeInfo info = mData.get(position);
        // Binding is chosen by holder class, not view type, so the linear and card layouts share
        // this branch.
        if(holder instanceof MyViewHolder){
            MyViewHolder vh = (MyViewHolder) holder;

            if(info.getTextId() > 0)
                vh.typeTv.setText(info.getTextId());

            // descriptionTv comes from a plain lookup and is null in layouts that lack it.
            if(vh.descriptionTv != null) {
                if(info.getDescriptionId() > 0){
                    vh.descriptionTv.setVisibility(View.VISIBLE);
                    vh.descriptionTv.setText(info.getDescriptionId());
                } else {
                    vh.descriptionTv.setVisibility(View.GONE);
                }
            }

            if(info.getImgId() > 0) {
                if(mPicHeight > 0){
                    vh.typeIv.setImageBitmap(MediaUtil.getBitmapResource(mContext, info.getImgId(), mPicHeight));
                }else {
                    vh.typeIv.setImageResource(info.getImgId());
                }
            }
            //图片和标题都没有，调整高度和颜色
            ViewGroup.LayoutParams typeLp = vh.typeLl.getLayoutParams();
            // An item with neither image nor text acts as a filler: for a saved height of 150 px
            // the row drops to 50 px and turns transparent. A saved height of 0 or below, as for
            // match_parent or wrap_content, skips the resize.
            if(info.getImgId() <= 0 && info.getTextId() <= 0){
                if(typeLp != null && vh.typeLlHeight > 0) {
                    // The third is taken of the height saved at creation, so a recycled holder
                    // does not shrink again on rebind.
                    typeLp.height = vh.typeLlHeight / 3;
                    vh.typeLl.setLayoutParams(typeLp);
                }
                vh.typeLl.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Restores the height and background saved at creation, undoing a filler bind left
                // on a recycled holder.
                if(typeLp != null && typeLp.height != vh.typeLlHeight) {
                    typeLp.height = vh.typeLlHeight;
                    vh.typeLl.setLayoutParams(typeLp);
                }
                ViewCompat.setBackground(vh.typeLl, vh.typeLlBg);
            }
            //多列卡片布局：隐藏标题和箭头，图片居中
            if(getItemViewType(position) == LAYOUT_TYPE_CARD_IV_TV && mColumn > 1){
                vh.typeTv.setVisibility(View.GONE);
                if(vh.arrowIv != null){
                    vh.arrowIv.setVisibility(View.GONE);
                }
                // Requires typeLl's parent to hand out margin layout params; any other kind makes
                // this cast throw.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vh.typeLl.getLayoutParams();
                if(lp != null) {
                    lp.setMarginStart(0);
                    lp.setMarginEnd(0);
                    lp.topMargin = 0;
                    lp.bottomMargin = 0;
                    vh.typeLl.setLayoutParams(lp);
                }
                vh.typeLl.setGravity(Gravity.CENTER);

                ViewGroup.MarginLayoutParams typeIvParams = (ViewGroup.MarginLayoutParams) vh.typeIv.getLayoutParams();
                if(typeIvParams != null){
                    typeIvParams.setMarginStart(0);
                    vh.typeIv.setLayoutParams(typeIvParams);
                }
            }
        }else if(holder instanceof GridViewHolder){
            GridViewHolder vh = (GridViewHolder) holder;
            if(info.getTextId() > 0)
                vh.typeTv.setText(info.getTextId());

            if(info.getImgId() > 0){
                if(mPicHeight > 0){
                    vh.typeIv.setImageBitmap(MediaUtil.getBitmapResource(mContext, info.getImgId(), mPicHeight));
                }else {
                    vh.typeIv.setImageResource(info.getImgId());
                }

            }
        }else if(holder instanceof SimpleViewHolder) {
            SimpleViewHolder vh = (SimpleViewHolder) holder;
            // Unlike the other branches the id is not checked, so each simple item needs a valid
            // string resource.
            vh.typeTv.setText(info.getTextId());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setTypeItemClickListener2(OnTypeItemClickListener2 l) {
        mOnTypeItemClickListener = l;
    }

    /**
     * Serves both the linear and card layouts. It records typeLl's original height and background
     * once, so binds can shrink or restyle the row and later restore it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_tv)
        TextView typeTv;

        @BindView(R.id.type_iv)
        ImageView typeIv;

        @BindView(R.id.type_ll)
        LinearLayout typeLl;

        TextView descriptionTv;
        ImageView arrowIv;
        int typeLlHeight;
        Drawable typeLlBg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Taken from layout params, so it is negative for match_parent or wrap_content and 0
            // without params; only a positive value enables the filler shrink.
            typeLlHeight = typeLl.getLayoutParams() != null ? typeLl.getLayoutParams().height : 0;
            typeLlBg = typeLl.getBackground();

            // Arrow and description are optional views and may be null.
            arrowIv = itemView.findViewById(R.id.type_arrow);
            //如果是rtl方式，要反转下箭头
            if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                    == ViewCompat.LAYOUT_DIRECTION_RTL
                    && arrowIv != null) {
                // The default locale decides the direction, so the arrow is mirrored for
                // right-to-left languages.
                arrowIv.setRotation(180);
            }

            descriptionTv = itemView.findViewById(R.id.description_tv);
        }

        @OnClick(R.id.type_ll)
        void onClickItem(View v){
            // getAdapterPosition returns -1 once the holder is no longer tied to a position, for
            // example after removal or before the next layout pass, hence the range check.
            int position = getAdapterPosition();
            if(position < 0 || position >= mData.size()){
                return;
            }
            DeviceTypeInfo info = mData.get(position);
            // Filler items with no text and no image do not report clicks.
            if(info.getTextId() <= 0 && info.getImgId() <= 0){
                return;
            }
            if (mOnTypeItemClickListener != null) {
                mOnTypeItemClickListener.onTypeClicked2(v, position, mData.get(position));
            }
        }
    }

    /**
     * Grid holder; the image scale is applied once here, from mScale at construction time.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_tv)
        TextView typeTv;

        @BindView(R.id.type_iv)
        ImageView typeIv;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if(mScale > 0){
                typeIv.setScaleX(mScale);
                typeIv.setScaleY(mScale);
                //设置ScaleType为CENTER_INSIDE，保证元素不缺失
                typeIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Requires typeIv to sit in a RelativeLayout; its margins are cleared so only the
                // scale and scale type decide its placement.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) typeIv.getLayoutParams();
                if(params != null){
                    params.setMargins(0, 0, 0, 0);
                    typeIv.setLayoutParams(params);
                }
            }
        }

        @OnClick(R.id.type_rl)
        public void onItemClick(View v){
            // Same position guard as the other holders, but grid items are reported even when they
            // have no text or image.
            int position = getAdapterPosition();
            if(position < 0 || position >= mData.size()){
                return;
            }
            if (mOnTypeItemClickListener != null) {
                mOnTypeItemClickListener.onTypeClicked2(v, position, mData.get(position));
            }
        }
    }

    /**
     * Text-only holder for LAYOUT_SIMPLE_TV, with no image and no height adjustment.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_tv)
        TextView typeTv;

        @BindView(R.id.type_ll)
        LinearLayout typeLl;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.type_ll)
        void onClickItem(View v){
            int position = getAdapterPosition();
            if(position < 0 || position >= mData.size()){
                return;
            }
            DeviceTypeInfo info = mData.get(position);
            if(info.getTextId() <= 0 && info.getImgId() <= 0){
                return;
            }
            if (mOnTypeItemClickListener != null) {
                mOnTypeItemClickListener.onTypeClicked2(v, position, mData.get(position));
            }
        }
    }

    /**
     * 设备列表item点击接口
     */

    public interface OnTypeItemClickListener2 {
        /**
         * position is the adapter position at click time and info is the list entry at that
         * position.
         */
        void onTypeClicked2(View view, int position, DeviceTypeInfo info);
    }
}
