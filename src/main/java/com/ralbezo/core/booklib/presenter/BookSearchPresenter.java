/*
 * Gets search data: getbooksearch pulls a BaseObjectBean of BookSearchBean from BookSearchModel
 * and pushes it, or the failure, to the attached view.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookSearchBean;
import com.ralbezo.core.booklib.contract.BookSearchContract;
import com.ralbezo.core.booklib.model.BookSearchModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class BookSearchPresenter extends BasePresenter<BookSearchContract.View> implements BookSearchContract.Presenter {

    /**
     * Each presenter instance builds its own BookSearchModel in the constructor, so two presenters
     * never share one.
     */
    private BookSearchContract.Model model;

    public BookSearchPresenter() {
        model = new BookSearchModel();
    }

    /**
     * Fetches search data for params and forwards it to the view, bracketed by showLoading and
     * hideLoading. Returns early, without a request, when no view is attached.
     */
    @Override
    public void getbooksearch(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // compose applies the RxScheduler transformer first, then as converts the stream with the
        // view's bindAutoDispose; subscribe is called on whatever that converter returns.
        model.getbooksearch(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookSearchBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookSearchBean> bean) throws Exception {
                        // onSuccess runs before hideLoading, so the view receives data while
                        // loading is still shown. If onSuccess throws, RxJava cancels the stream
                        // and passes the exception to the error consumer below.
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
