package com.bradelor.moduleperson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.base.CommonFragment;
import com.bravora.commonutils.dialog.LoadingDialog;

/**
 * Base of the person module's tablet panels: a fragment that a host activity shows in place of a
 * phone screen. It inflates getLayoutId(), binds its views, sets them up (initView) and then
 * reads its arguments and data (initData). The phone screen's calls go to the host: finish closes it,
 * setResult sets its result; the host hands its back key to onBackPress and a tap on its panel
 * list to onTop.
 */
public abstract class PadBaseFragment extends CommonFragment {

    private Unbinder mUnbinder;

    /** the panel's view, from onCreateView on */
    protected View mRootView;

    private LoadingDialog mLoadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * The host's back key; true when the panel handled it.
     */
    public abstract boolean onBackPress();

    /**
     * The panel is chosen again while it is on top.
     */
    public abstract void onTop();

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
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The title bar's back button closes the host.
     */
    public void bindBack() {
        View back = mRootView == null ? null : mRootView.findViewById(R.id.common_title_back_fl);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Shows the title in the panel's title bar.
     */
    protected void setThemeTitle(String title) {
        ((TextView) mRootView.findViewById(R.id.common_title_tv)).setText(title);
    }

    protected void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void setResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
        }
    }

    protected void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
