/*
 * Fetches chapter download info for a BookChapterDownInfoContract view. An attached view sees
 * showLoading, then either onSuccessBookChapterDownInfo or onError, then hideLoading. The request
 * runs through RxScheduler's transformer and the view's AutoDispose converter.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.contract.BookChapterDownInfoContract;
import com.ralbezo.core.booklib.model.BookChapterDownInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.functions.Consumer;

/**
 * Requests chapter download info. isdynamicapi and params pass through to the model unchanged.
 */
public class BookChapterDownInfoPresenter extends BasePresenter<BookChapterDownInfoContract.View> implements BookChapterDownInfoContract.Presenter {
    /**
     * The model is a per-presenter field, set up once at construction.
     */
    private BookChapterDownInfoContract.Model model = new BookChapterDownInfoModel();

    public void getbookchapterdowninfo(Context ctx,Boolean isdynamicapi, String params ){
        // No view means no work: the method exits before showing loading or subscribing.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        // The subscription is scoped by the view's AutoDispose converter; after disposal, neither
        // consumer below is invoked.
        model.getbookchapterdowninfo(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<BookChapter>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookChapter>>() {
                    @Override
                    public void accept(BaseObjectBean<BookChapter> basemodel) throws Exception {

                        // Chapter data is delivered through a dedicated callback, not the generic
                        // onSuccess, and loading is hidden only after it returns.
                        mView.onSuccessBookChapterDownInfo(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Also reached when onSuccessBookChapterDownInfo throws, because RxJava
                        // forwards consumer exceptions to the error consumer.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
