/*
 * Fetches book ranking data for a BookRankDataContract view. When a view is attached, it shows
 * loading and subscribes to the model's Flowable using the scheduler transformer and the view's
 * AutoDispose converter. It finishes with onSuccess or onError, followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.store.BookRankDataBean;
import com.ralbezo.core.booklib.contract.BookRankDataContract;
import com.ralbezo.core.booklib.model.BookRankDataModel;
import com.ralbezo.core.booklib.net.RxScheduler;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.functions.Consumer;

/**
 * Requests book ranking data. isdynamicapi and params are forwarded to the model as received.
 */
public class BookRankDataPresenter extends BasePresenter<BookRankDataContract.View> implements BookRankDataContract.Presenter {
    /**
     * One BookRankDataModel per presenter, reused across calls.
     */
    private BookRankDataContract.Model model = new BookRankDataModel();

    public void getbookrankdata(Context ctx,Boolean isdynamicapi, String params ){
        // Calls without an attached view return immediately, so there is no loading state to
        // clear.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        // The view's AutoDispose converter ties the subscription to the view's scope; once that
        // scope ends, no consumer below is called.
        model.getbookrankdata(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<BookRankDataBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookRankDataBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookRankDataBean> basemodel) throws Exception {

                        // The ranking result is handed to onSuccess before loading is hidden; if
                        // onSuccess throws, the error consumer runs instead.
                        mView.onSuccess(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Handles any Throwable the model's Flowable signals, then clears the
                        // loading indicator.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
