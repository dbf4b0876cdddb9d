/*
 * Dialog with a title, a recycler list of MultiItemData choices and a confirm button, set up here
 * with channel-choice text. Callers create it and show it, so that onCreate binds the views and
 * builds the adapter. They then feed data and the current selection through setters that delegate
 * to the adapter. Confirm reports the selected item, its index and the dialog's tag to the
 * listener, then closes the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class MultiItemDialog extends CommonDialog {
    private Context mContext;
    private MultiItemRecyclerAdapter mAdapter;
    private OnMultiItemClickListener mOnMultiItemClickListener;
    /**
     * A caller-chosen value echoed back to the listener, letting one listener tell several dialogs
     * apart; it stays 0 when the one-argument constructor is used.
     */
    private int mTag = 0;

    @BindView(R2.id.recycler_view)
    public JARecyclerView mRecyclerView;
    @BindView(R2.id.select_channel_tv)
    public TextView mTitleTv;
    @BindView(R2.id.dialog_confirm_tv)
    public TextView mConfirmTv;
    @BindView(R2.id.select_line)
    public View mSelectLine;

    public MultiItemDialog(@NonNull Context context) {
        super(context);

        mContext = context;
    }

    public MultiItemDialog(@NonNull Context context, int tag) {
        super(context);

        mContext = context;
        mTag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_channel_layout);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // window content.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mAdapter = new MultiItemRecyclerAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Brings the item to the top of the list with no offset, then switches the layout manager to
     * stack from the end.
     */
    private void scrollTo(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(position, 0);
        manager.setStackFromEnd(true);
    }

    /**
     * mAdapter is created in init, so this and the other adapter setters work only after onCreate
     * has run.
     */
    public void setData(List<MultiItemData> data) {
        mAdapter.setData(data);
    }

    public void setPositionViaValue(int value) {
        // The adapter maps the value to an index, and the scroll then uses whatever index it
        // chose.
        mAdapter.setSelectIndexViaValue(value);
        scrollTo(mAdapter.getSelectIndex());
    }

    public void setPosition(int position) {
        mAdapter.setSelectIndex(position);
        scrollTo(position);
    }

    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        mAdapter.setSelectedBackgroundColor(selectedBackgroundColor);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mAdapter.setSelectedTextColor(selectedTextColor);
    }

    public void setUnselectedBackgroundColor(int unselectedBackgroundColor) {
        mAdapter.setUnselectedBackgroundColor(unselectedBackgroundColor);
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        mAdapter.setUnselectedTextColor(unselectedTextColor);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener onMultiItemClickListener) {
        mOnMultiItemClickListener = onMultiItemClickListener;
    }

    @OnClick(R2.id.dialog_confirm_tv)
    void onConfirmClicked(View view) {
        // Nothing is reported when no listener is set or nothing is selected, but the dialog still
        // closes.
        if (mOnMultiItemClickListener != null) {
            MultiItemData data = mAdapter.getSelectedData();
            if (data != null) {
                mOnMultiItemClickListener.onMultiItemClicked(mTag, data, mAdapter.getSelectIndex());
            }
        }

        dismiss();
    }
}
