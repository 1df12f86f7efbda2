/*
 * Requests the book store's module list through its own BookStoreModel and reports it to the
 * attached view. The request runs on the io threads and its result on the main thread. The view
 * sees showLoading first, then onSuccessBookStore or onError, and hideLoading last.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.contract.BookStoreContract;
import com.ralbezo.core.booklib.model.BookStoreModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 请求书城首页的模块列表，结果交给 onSuccessBookStore
 */
public class BookStorePresenter extends BasePresenter<BookStoreContract.View> implements BookStoreContract.Presenter {
    private BookStoreContract.Model model;

    public BookStorePresenter() {
        this.model = new BookStoreModel();
    }

    @Override
    public void getbookstore(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before the request, and only the consumers below call hideLoading. If
        // the subscription is disposed before either runs, hideLoading is never called for this
        // request.
        mView.showLoading();
        model.getbookstore(context, isdynamicapi, params).compose(RxScheduler.<BaseArrayBean<ModulesBean>>Flo_io_main())
                .as(mView.<BaseArrayBean<ModulesBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<ModulesBean>>() {
                    @Override
                    public void accept(BaseArrayBean<ModulesBean> data) throws Exception {
                        mView.onSuccessBookStore(data);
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
