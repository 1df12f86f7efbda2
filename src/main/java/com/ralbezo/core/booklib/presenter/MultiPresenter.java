package com.ralbezo.core.booklib.presenter;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets one screen use several presenters. Each presenter added is attached to the screen at once,
 * so it works even when the screen does not hand this MultiPresenter back from createPresenter.
 */
public class MultiPresenter<V extends BaseView> extends BasePresenter<BaseView> {
    private final BaseView view;
    private final List<BasePresenter> presenters = new ArrayList<>();

    public MultiPresenter(V view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public void addPresenter(BasePresenter presenter) {
        presenters.add(presenter);
        presenter.attachView(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        for (BasePresenter presenter : presenters) {
            presenter.attachView(view);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
    }
}
