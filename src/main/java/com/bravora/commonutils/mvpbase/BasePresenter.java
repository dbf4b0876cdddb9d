package com.bravora.commonutils.mvpbase;

import android.content.Context;

/**
 * Base of the presenters: holds the view between {@link #onAttach} and {@link #onDettach}.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mView;

    @Override
    public void onAttach(V view) {
        mView = view;
        init();
    }

    /**
     * Sets the presenter up once the view is attached.
     */
    protected void init() {
    }

    @Override
    public void onDettach() {
        mView = null;
    }

    /**
     * @return the view, null once detached
     */
    protected V getView() {
        return mView;
    }

    protected Context getContext() {
        return mView == null ? null : mView.getContext();
    }
}
