package com.bradelor.moduleperson.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.base.CommonFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the panes of the two-pane (tablet) screens: the pane's layout, bound with ButterKnife,
 * then its views and its data set up; the host asks it first about the back key and tells it when
 * it comes to the top.
 */
public abstract class PadBaseFragment extends CommonFragment {

    protected View mRootView;
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * @return true when the pane took the back key
     */
    public abstract boolean onBackPress();

    /**
     * The pane came to the top of its host.
     */
    public abstract void onTop();

    /**
     * Shows the title in the pane's title bar.
     */
    protected void setThemeTitle(String title) {
        ((TextView) mRootView.findViewById(R.id.common_title_tv)).setText(title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
