/*
 * Stand-in for the MVPArt library's view type, which no registry serves: the members that this
 * app's presenters and observers call, written from those callers.
 */
package com.qing.mvpart.mvp;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showMessage(int resId);
}
