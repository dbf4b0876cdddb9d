package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;

/**
 * A small window of choices shown by a button (split modes, display modes): a list of texts or
 * pictures, one of them selected; a choice goes to the listener and closes the window.
 */
public class MultiItemWrapperWindow extends PopupWindow {

    private final Context mContext;
    private final RecyclerView mListView;
    private final MultiItemRecyclerAdapter mAdapter;
    private final int mItemWidthDp;
    private OnMultiItemClickListener mListener;

    /**
     * @param itemWidthDp the width of the window (of each choice in land mode), in dp
     */
    public MultiItemWrapperWindow(Context context, int itemWidthDp) {
        super(context);
        mContext = context;
        mItemWidthDp = itemWidthDp;
        mListView = new RecyclerView(context);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MultiItemRecyclerAdapter(context);
        mAdapter.setOnMultiItemClickListener(new OnMultiItemClickListener() {
            @Override
            public boolean onMultiItemClicked(int type, MultiItemData data, int position) {
                boolean keep = mListener != null && mListener.onMultiItemClicked(type, data, position);
                if (!keep) {
                    dismiss();
                }
                return true;
            }
        });
        mListView.setAdapter(mAdapter);
        setContentView(mListView);
        setWidth(DisplayUtil.dip2px(context, itemWidthDp));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<MultiItemData> data) {
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the choices in one row of count items.
     */
    public void setLandMode(boolean land, int count) {
        mListView.setLayoutManager(new LinearLayoutManager(mContext,
                land ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        setWidth(land ? DisplayUtil.dip2px(mContext, mItemWidthDp) * Math.max(1, count)
                : DisplayUtil.dip2px(mContext, mItemWidthDp));
    }

    /**
     * Shows each choice as a text that takes its own width.
     */
    public void setWrapTextType() {
        mAdapter.setViewType(MultiItemRecyclerAdapter.TYPE_TXT_WRAP);
    }

    /**
     * Shows each choice as a text of the window's width.
     */
    public void setTextType() {
        mAdapter.setViewType(MultiItemRecyclerAdapter.TYPE_TXT);
    }

    public void showSelectLine(boolean show) {
        mAdapter.showSelectLine(show);
    }

    /**
     * Makes the window higher than its choices by the pixels.
     */
    public void addHeight(int height) {
        mListView.setPadding(0, 0, 0, height);
    }

    public void setPositionViaValue(int value) {
        mAdapter.setSelectIndexViaValue(value);
    }

    public void setSelectedTextColor(int color) {
        mAdapter.setSelectedTextColor(color);
    }

    public void setUnselectedTextColor(int color) {
        mAdapter.setUnselectedTextColor(color);
    }

    public void setSelectedBackgroundColor(int color) {
        mAdapter.setSelectedBackgroundColor(color);
    }

    public void setViewBackground(@DrawableRes int resId) {
        mListView.setBackgroundResource(resId);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    /**
     * Sets the padding around the list of choices, in pixels.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        mListView.setPadding(left, top, right, bottom);
    }

    public void show(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
    }
}
