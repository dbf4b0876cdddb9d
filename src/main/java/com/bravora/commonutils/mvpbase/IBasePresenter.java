package com.bravora.commonutils.mvpbase;

/**
 * A presenter, attached to its view while the view lives.
 */
public interface IBasePresenter<V extends IBaseView> {

    /**
     * Takes the view and sets the presenter up.
     */
    void onAttach(V view);

    /**
     * The view is going: the presenter lets go of what it holds.
     */
    void onDettach();
}
