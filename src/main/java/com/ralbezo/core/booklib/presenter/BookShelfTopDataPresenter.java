/*
 * Supplies shelf top data: getbookshelftopdata requests a BookShelfTopDataBean from
 * BookShelfTopDataModel and, after the scheduler and bindAutoDispose steps, reports it or the
 * error to the view.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookShelfTopDataBean;
import com.ralbezo.core.booklib.contract.BookShelfTopDataContract;
import com.ralbezo.core.booklib.model.BookShelfTopDataModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class BookShelfTopDataPresenter extends BasePresenter<BookShelfTopDataContract.View> implements BookShelfTopDataContract.Presenter {

    /**
     * Typed as the contract interface but always the BookShelfTopDataModel built in the
     * constructor.
     */
    private BookShelfTopDataContract.Model model;

    public BookShelfTopDataPresenter() {
        model = new BookShelfTopDataModel();
    }

    /**
     * Requests the shelf top data for params and reports it through onSuccessBookShelfTopData
     * rather than the generic onSuccess. Skipped entirely when no view is attached.
     */
    @Override
    public void getbookshelftopdata(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The attach check runs only at call time; the callbacks below use mView directly when
        // results arrive later.
        model.getbookshelftopdata(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookShelfTopDataBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookShelfTopDataBean> bean) throws Exception {
                        mView.onSuccessBookShelfTopData(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures go to the generic onError, then hideLoading, matching the
                        // success path's final step.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
