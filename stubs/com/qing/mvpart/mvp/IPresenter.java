/*
 * Stand-in for the MVPArt library's presenter type, which no registry serves: the members that
 * this app's base classes call, written from those callers.
 */
package com.qing.mvpart.mvp;

public interface IPresenter {

    /** The view is going away: a presenter lets go of it here. */
    default void onDestroy() {
    }
}
