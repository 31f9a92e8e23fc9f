/*
 * Stand-in for the MVPArt library's base presenter, which no registry serves: it holds the model
 * and the view, and lets go of the view when it is destroyed.
 */
package com.qing.mvpart.mvp;

public class BasePresenter<M, V> implements IPresenter {

    private M mModel;
    private V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public M getM() {
        return mModel;
    }

    public V getV() {
        return mRootView;
    }

    public boolean isViewAttached() {
        return mRootView != null;
    }

    @Override
    public void onDestroy() {
        mRootView = null;
    }
}
