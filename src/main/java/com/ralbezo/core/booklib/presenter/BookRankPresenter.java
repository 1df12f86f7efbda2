/*
 * Loads book rank data: getbookrank asks BookRankModel for a stream, passes it through
 * RxScheduler's transformer and the view's bindAutoDispose converter, and forwards each result or
 * error to the view, ending with hideLoading either way.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.store.BookRankBean;
import com.ralbezo.core.booklib.contract.BookRankContract;
import com.ralbezo.core.booklib.model.BookRankModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class BookRankPresenter extends BasePresenter<BookRankContract.View> implements BookRankContract.Presenter {

    /**
     * Created once in the constructor and never reassigned; every rank request goes through it.
     */
    private BookRankContract.Model model;

    public BookRankPresenter() {
        model = new BookRankModel();
    }

    /**
     * Does nothing when no view is attached; otherwise showLoading comes before the model call, so
     * the indicator is on before any result can arrive. isdynamicapi and params reach the model
     * unchanged.
     */
    @Override
    public void getbookrank(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getbookrank(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookRankBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookRankBean> bean) throws Exception {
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
