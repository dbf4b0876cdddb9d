package com.bradelor.moduleperson.fragment;

<<<<<<< HEAD
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.base.CommonFragment;
=======
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
>>>>>>> f11

import butterknife.ButterKnife;
import butterknife.Unbinder;

<<<<<<< HEAD
/**
 * Base of the panes of the two-pane (tablet) screens: the pane's layout, bound with ButterKnife,
 * then its views and its data set up; the host asks it first about the back key and tells it when
 * it comes to the top.
 */
public abstract class PadBaseFragment extends CommonFragment {

    protected View mRootView;
    private Unbinder mUnbinder;

=======
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.dialog.LoadingDialog;

/**
 * Base of the person module's tablet panels: a fragment that a host activity shows in place of a
 * phone screen. It inflates getLayoutId(), binds its views, reads its arguments (initData) and
 * fills its views (initView). The phone screen's calls go to the host: finish closes it,
 * setResult sets its result; the host hands its back key to onBackPress and a tap on its panel
 * list to onTop.
 */
public abstract class PadBaseFragment extends Fragment {

    private Unbinder mUnbinder;

    /** the panel's view, from onCreateView on */
    private View mRootView;

    private LoadingDialog mLoadingDialog;

>>>>>>> f11
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
<<<<<<< HEAD
     * @return true when the pane took the back key
=======
     * The host's back key; true when the panel handled it.
>>>>>>> f11
     */
    public abstract boolean onBackPress();

    /**
<<<<<<< HEAD
     * The pane came to the top of its host.
     */
    public abstract void onTop();

    /**
     * Shows the title in the pane's title bar.
     */
    protected void setThemeTitle(String title) {
        ((TextView) mRootView.findViewById(R.id.common_title_tv)).setText(title);
    }

=======
     * The panel is chosen again while it is on top.
     */
    public abstract void onTop();

>>>>>>> f11
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
<<<<<<< HEAD
        initView();
        initData();
=======
        initData();
        initView();
>>>>>>> f11
        return mRootView;
    }

    @Override
    public void onDestroyView() {
<<<<<<< HEAD
=======
        super.onDestroyView();
>>>>>>> f11
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
<<<<<<< HEAD
        super.onDestroyView();
=======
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

    protected String getSourceString(@StringRes int resId) {
        return getResources().getString(resId);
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
>>>>>>> f11
    }
}
