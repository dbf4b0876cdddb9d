/*
 * Presents a single-choice list of MultiItemData as plain text rows, wrapping text rows or image
 * thumbnails, with one mode for the whole adapter. It tracks one selected index and draws that row
 * with the selected colours, underline or image. Clicks in the holders update mSelectIndex
 * themselves, then ask OnMultiItemClickListener whether to redraw. Call setViewType before rows
 * are created and setData before any selection call, because the selection methods and click
 * handlers read mData directly.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;

public class MultiItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = MultiItemRecyclerAdapter.class.getName();
    /**
     * These values serve both for setViewType and as the type argument passed to the listener;
     * rows in TYPE_TXT_WRAP mode are reported as TYPE_TXT because they use TextItemHolder.
     */
    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_TXT_WRAP = 2;

    private List<MultiItemData> mData;
    private Context mContext;

    private OnMultiItemClickListener mOnMultiItemClickListener;

    /**
     * getItemViewType is not overridden, so all rows share one holder type, and changing the mode
     * does not rebuild holders already created.
     */
    private int mViewType = TYPE_TXT;

    /**
     * -1 means nothing is selected; getSelectedData then returns null.
     */
    private int mSelectIndex = -1;

    /**
     * When true, binding also sets or clears an underline on the title text.
     */
    private boolean mShowSelectedLine;

    private int mSelectedTextColor;
    private int mUnselectedTextColor;
    private int mSelectedBackgroundColor;
    private int mUnselectedBackgroundColor;

    /**
     * Default colours come from resources; the setters below replace them but do not redraw.
     */
    public MultiItemRecyclerAdapter(Context context) {
        mContext = context;

        mSelectedTextColor = mContext.getResources().getColor(R.color.src_c1);
        mSelectedBackgroundColor = mContext.getResources().getColor(R.color.src_c5);
        mUnselectedTextColor = mContext.getResources().getColor(R.color.src_text_c1);
        mUnselectedBackgroundColor = mContext.getResources().getColor(R.color.src_trans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; the layout comes only from mViewType.
        if (mViewType == TYPE_TXT) {
            return new TextItemHolder(LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.main_item_select_channel_layout, parent, false));
        } else if (mViewType == TYPE_TXT_WRAP){
            return new TextItemHolder(LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.main_item_text_wrap_layout, parent, false));
        } else {
            return new ImageItemHolder(LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.main_item_img_popup_window_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MultiItemData itemData = mData.get(position);
        if (holder instanceof TextItemHolder) {
            TextItemHolder itemHolder = (TextItemHolder) holder;
            itemHolder.itemTitleTv.setText(itemData.getTitle());

            // Both branches set colour and background, so recycled rows never keep a stale
            // highlight.
            if (mSelectIndex == position) {
                itemHolder.itemTitleTv.setTextColor(mSelectedTextColor);
                itemHolder.itemBgLl.setBackgroundColor(mSelectedBackgroundColor);
                if (mShowSelectedLine) {
                    // setFlags replaces all paint flags. The selected row gets underline plus
                    // anti-aliasing, and other rows are reset to anti-aliasing alone, which
                    // removes any underline left from an earlier bind.
                    itemHolder.itemTitleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                itemHolder.itemTitleTv.setTextColor(mUnselectedTextColor);
                itemHolder.itemBgLl.setBackgroundColor(mUnselectedBackgroundColor);
                if (mShowSelectedLine) {
                    itemHolder.itemTitleTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            }
        } else if (holder instanceof ImageItemHolder){
            ImageItemHolder itemHolder = (ImageItemHolder) holder;
            // The image holder swaps between the entry's selected and unselected image resources.
            itemHolder.itemThumbIv.setImageResource(mSelectIndex == position ? itemData.getSelectedImgResId() : itemData.getUnselectedImgResId());
        }


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * @param viewType {@link #TYPE_TXT} {@link #TYPE_IMG} {@link #TYPE_TXT_WRAP}
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public void setData(List<MultiItemData> data) {
        mData = data;
    }

    /**
     * Scans the whole list, and each match sets the index and redraws, so with values [5, 7, 5]
     * and value 5 the selection ends at index 2. With no match, the selection is left unchanged.
     */
    public void setSelectIndexViaValue(int value) {
        for (int i = 0; i < mData.size(); ++i) {
            if (mData.get(i).getValue() != value) {
                continue;
            }
            mSelectIndex = i;
            notifyDataSetChanged();
        }
    }
    /**
     * No range check is done; -1 or any index past the end clears the highlight, and
     * getSelectedData returns null.
     */
    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    /**
     * For example, with 3 items, index 2 returns the last item, and index 3 or -1 returns null.
     */
    public MultiItemData getSelectedData() {
        if (mSelectIndex >= 0 && mSelectIndex < mData.size()) {
            return mData.get(mSelectIndex);
        }
        return null;
    }

    public void showSelectLine(boolean selectedLine) {
        mShowSelectedLine = selectedLine;
    }

    /**
     * Like the other colour and line setters, this takes effect at the next bind; call
     * notifyDataSetChanged to apply it to rows already shown.
     */
    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        mSelectedBackgroundColor = selectedBackgroundColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    public void setUnselectedBackgroundColor(int unselectedBackgroundColor) {
        mUnselectedBackgroundColor = unselectedBackgroundColor;
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        mUnselectedTextColor = unselectedTextColor;
    }

    public void setOnMultiItemClickListener(OnMultiItemClickListener onMultiItemClickListener) {
        mOnMultiItemClickListener = onMultiItemClickListener;
    }

    public class TextItemHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.item_bg_ll)
        LinearLayout itemBgLl;
        @BindView(R2.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R2.id.item_line)
        View itemLine;

        public TextItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_bg_ll)
        void onItemClicked(View view) {
            // getAdapterPosition returns -1 while the row is being removed or laid out, and this
            // guard also rejects positions past the current list.
            int index = getAdapterPosition();
            if (index < 0 || index >= mData.size()) {
                return;
            }

            // The index is stored before the listener runs, so getSelectIndex inside the callback
            // already returns the clicked row. A false return skips the redraw, leaving the old
            // highlight on screen until the next notify.
            mSelectIndex = index;
            if (null != mOnMultiItemClickListener) {
                MultiItemData data = mData.get(index);
                boolean refresh = mOnMultiItemClickListener.onMultiItemClicked(MultiItemRecyclerAdapter.TYPE_TXT, data, index);
                if (refresh) {
                    notifyDataSetChanged();
                }
            } else {
                // Without a listener, the list is always redrawn to show the new selection.
                notifyDataSetChanged();
            }
        }
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_thumb_iv)
        ImageView itemThumbIv;

        public ImageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_bg_ll)
        void onItemClicked(View view) {
            int index = getAdapterPosition();
            if (index < 0 || index >= mData.size()) {
                return;
            }

            // Clicking the image that is already selected does nothing, while text rows always
            // report the click, even when it repeats.
            if (mSelectIndex == index) {
                return;
            }

            mSelectIndex = index;
            if (null != mOnMultiItemClickListener) {
                MultiItemData data = mData.get(index);
                // Image clicks are reported with TYPE_IMG as the type argument.
                boolean refresh = mOnMultiItemClickListener.onMultiItemClicked(MultiItemRecyclerAdapter.TYPE_IMG, data, index);
                if (refresh) {
                    notifyDataSetChanged();
                }
            } else {
                // With no listener, the new selection is drawn at once.
                notifyDataSetChanged();
            }
        }
    }
}
