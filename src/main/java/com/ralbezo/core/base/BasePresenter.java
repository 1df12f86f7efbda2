package com.ralbezo.core.base;

/**
 * Holds the view a presenter reports to. Requests are sent only while a view is attached.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
