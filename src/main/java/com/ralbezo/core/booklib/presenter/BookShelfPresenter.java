/*
 * Fetches one user's shelf, a list of tag-book entries, through its own BookShelfModel and hands
 * the reply to the attached view. A call checks for the view and shows loading. It then subscribes
 * to the model's Flowable off the main thread and ends with the shelf callback or onError, each
 * followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.contract.BookShelfContract;
import com.ralbezo.core.booklib.model.BookShelfModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 请求服务器上这个用户的书架，结果交给 onSuccessBookShelf
 */
public class BookShelfPresenter extends BasePresenter<BookShelfContract.View> implements BookShelfContract.Presenter {
    private BookShelfContract.Model model;

    public BookShelfPresenter() {
        this.model = new BookShelfModel();
    }

    /**
     * userid goes to the model beside params, and the presenter neither checks nor changes either
     * one. The boxed isdynamicapi is never unboxed here, so a null reaches the model unchanged.
     */
    @Override
    public void getbookshelfdata(Context context, Boolean isdynamicapi, String params, String userid) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The explicit type argument pins the transformer to the shelf bean type, so
        // bindAutoDispose and the Consumer below get that type.
        model.getbookshelfdata(context, isdynamicapi, params, userid).compose(RxScheduler.<BaseArrayBean<TagBooksInfo>>Flo_io_main())
                .as(mView.<BaseArrayBean<TagBooksInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<TagBooksInfo>>() {
                    @Override
                    public void accept(BaseArrayBean<TagBooksInfo> data) throws Exception {
                        mView.onSuccessBookShelf(data);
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
