package com.bravora.commonutils.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.bravora.commonutils.base.CommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens run by presenters: sets the layout, lets the screen add its presenters and
 * set itself up ({@link #init()}), then attaches the presenters to it; they are detached when the
 * screen is destroyed.
 */
public abstract class BaseMVPActivity extends CommonActivity implements IBaseView {

    private final List<IBasePresenter> mPresenters = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        addPresenters();
        init();
        for (IBasePresenter presenter : mPresenters) {
            presenter.onAttach(this);
        }
        afterPresenterInited();
    }

    /**
     * Runs once the presenters have their view.
     */
    protected void afterPresenterInited() {
    }

    @Override
    protected void onDestroy() {
        for (IBasePresenter presenter : mPresenters) {
            presenter.onDettach();
        }
        mPresenters.clear();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Adds the screen's presenters with {@link #addToPresenters}.
     */
    protected abstract void addPresenters();

    protected abstract void init();

    protected void addToPresenters(IBasePresenter presenter) {
        if (presenter != null && !mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
