/*
 * Fetches search results through BookSearchResultModel and routes them to the view; it uses
 * BookSearchBean, the same payload type as the plain search presenter, but calls its own model
 * method.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookSearchBean;
import com.ralbezo.core.booklib.contract.BookSearchResultContract;
import com.ralbezo.core.booklib.model.BookSearchResultModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class BookSearchResultPresenter extends BasePresenter<BookSearchResultContract.View> implements BookSearchResultContract.Presenter {

    /**
     * Set only by the constructor and read only by getbooksearchresult.
     */
    private BookSearchResultContract.Model model;

    public BookSearchResultPresenter() {
        model = new BookSearchResultModel();
    }

    /**
     * Loads search results for params via the model and passes success or failure to the view. The
     * attach check comes first, so a detached presenter never shows loading or sends a request.
     */
    @Override
    public void getbooksearchresult(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // isdynamicapi is a boxed Boolean passed on as is, so a null value reaches the model
        // unchanged.
        model.getbooksearchresult(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookSearchBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookSearchBean> bean) throws Exception {
                        // Called once per item the model's stream emits, so a stream with several
                        // items triggers several onSuccess and hideLoading pairs.
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Handles failures from the model stream and also exceptions thrown inside
                        // the success consumer; hideLoading follows onError in either case.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
