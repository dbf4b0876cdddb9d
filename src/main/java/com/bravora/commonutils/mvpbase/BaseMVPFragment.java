package com.bravora.commonutils.mvpbase;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bravora.commonutils.base.CommonFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments run by presenters: inflates the layout, binds its views, attaches the
 * presenters it adds and then lets it set itself up ({@link #init()}); the presenters are
 * detached and the views unbound when its view is destroyed.
 */
public abstract class BaseMVPFragment extends CommonFragment implements IBaseView {

    private final List<IBasePresenter> mPresenters = new ArrayList<>();
    private Unbinder mUnbinder;
    /**
     * The fragment's view, from its inflation on (getView() answers only once onCreateView has
     * returned it).
     */
    protected View mRootView;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
        addPresenters();
        for (IBasePresenter presenter : mPresenters) {
            presenter.onAttach(this);
        }
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        for (IBasePresenter presenter : mPresenters) {
            presenter.onDettach();
        }
        mPresenters.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    /**
     * Adds the fragment's presenters with {@link #addToPresenters}.
     */
    protected abstract void addPresenters();

    protected abstract void init();

    protected void addToPresenters(IBasePresenter presenter) {
        if (presenter != null && !mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
    }

    public void showToast(@StringRes int resId) {
        if (getContext() != null) {
            showToast(getString(resId));
        }
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
