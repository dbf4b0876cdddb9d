/*
 * Shows a list of package entries in a RecyclerView, or an empty-state layout in its place when
 * the list is empty. The list and the click listener may arrive before or after the view exists.
 * updateList and setItemClickListener store them in fields and pass them on only once an adapter
 * exists. onActivityCreated builds the adapter and replays whatever was stored. onDestroyView
 * drops the stored list, listener and adapter, so callers must supply them again for a recreated
 * view.
 */
package com.bravora.modulemain.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.PackageAdapter;
import com.bravora.modulemain.pojo.PackageListInfo;

import java.util.List;

public class LtePackageFragment extends Fragment {

    private static final String TAG = "LtePackageFragment";

    @BindView(R2.id.ja_recyclerView)
    JARecyclerView mJaRecyclerView;
    @BindView(R2.id.empty_layout)
    LinearLayout mEmptyLayout;

    /**
     * Last list given to updateList, kept so an adapter created later can receive it; the
     * reference is stored, not copied, so the clear in onDestroyView empties the caller's list
     * object too.
     */
    private List<PackageListInfo.DataBean> mData;
    private PackageAdapter mAdapter;
    /**
     * Held so the listener can be attached to an adapter that does not exist yet.
     */
    private PackageAdapter.ItemClickListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_lte_package, container, false);
        // Binding fills mJaRecyclerView and mEmptyLayout, which showOrHideEmptyLayout uses
        // directly.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter null check runs setup once per view; because onDestroyView nulls mAdapter, a
        // recreated view gets a fresh adapter and decoration.
        if (mJaRecyclerView != null && mAdapter == null) {
            mAdapter = new PackageAdapter(getActivity());
            mJaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mJaRecyclerView.setAdapter(mAdapter);
            mJaRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Only adapter position 0 gets a top inset of 5 dp converted to pixels; every
                    // other row keeps the default zero offsets.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.set(0, DisplayUtil.dip2px(view.getContext(), 5), 0, 0);
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            });
            // Replays data and listener that were set before the adapter existed.
            if (mData != null) {
                mAdapter.updateList(mData);
                toggleLayout();
            }
            if (mListener != null) {
                mAdapter.setItemClickListener(mListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mData != null) {
            mData.clear();
            mData = null;
        }
        mListener = null;
        mAdapter = null;
    }

    /**
     * 更新列表数据
     *
     * @param list 列表数据
     */
    public void updateList(List<PackageListInfo.DataBean> list) {
        // A null list is ignored and the previous data stays; an empty list is accepted and
        // switches to the empty layout.
        if (list != null) {
            mData = list;
            if (mAdapter != null) {
                mAdapter.updateList(mData);
                toggleLayout();
            }
        }
    }

    /**
     * 设置列表Item点击事件的回调监听
     *
     * @param listener 回调事件监听
     */
    public void setItemClickListener(PackageAdapter.ItemClickListener listener) {
        mListener = listener;
        if (mAdapter != null) {
            mAdapter.setItemClickListener(mListener);
        }
    }

    /**
     * Needs the bound views, so it is only valid after onCreateView; true shows the empty layout
     * and hides the list.
     */
    public void showOrHideEmptyLayout(boolean isEmpty) {
        if (isEmpty) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mJaRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mJaRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until some list has been stored, leaving both views at their layout defaults.
     */
    private void toggleLayout() {
        if (mData != null) {
            showOrHideEmptyLayout(mData.isEmpty());
        }
    }
}
