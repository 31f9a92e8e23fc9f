/*
 * An RxJava Observer that shows the presenter's view as loading from subscribe to the end of the
 * request, and shows a network-error message when the request fails. Each callback looks the view
 * up again, so a view that has been detached, or that is not an IView, is skipped. Subclasses take
 * each value by overriding onCustomNext.
 */
package com.taltalia.eye.publico.base;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the presenter's loading while the request runs (when showLoading) and the network error
 * when it fails (when showError); subclasses take the result in onCustomNext.
 */
public abstract class CustomObserver<T> implements Observer<T> {

    private final BasePresenter presenter;
    private final boolean showLoading;
    private final boolean showError;

    public CustomObserver(BasePresenter presenter) {
        this(presenter, true, true);
    }

    public CustomObserver(BasePresenter presenter, boolean showLoading, boolean showError) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.showError = showError;
    }

    private IView view() {
        // Null when no view is attached or the view is not an IView. Every callback checks for
        // this before touching it.
        return presenter.isViewAttached() && presenter.getV() instanceof IView ? (IView) presenter.getV() : null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        IView v = view();
        if (showLoading && v != null) {
            v.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // A subclass that overrides onCustomNext without calling super leaves the loading up until
        // onComplete hides it.
        onCustomNext(t);
    }

    public void onCustomNext(T result) {
        IView v = view();
        if (showLoading && v != null) {
            v.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        IView v = view();
        // With no view, a failure ends here and nothing is shown.
        if (v == null) {
            return;
        }
        if (showLoading) {
            v.hideLoading();
        }
        if (showError) {
            // Every failure shows the same net_error message, whatever the throwable.
            v.showMessage(R.string.net_error);
        }
    }

    @Override
    public void onComplete() {
        IView v = view();
        if (showLoading && v != null) {
            v.hideLoading();
        }
    }
}
