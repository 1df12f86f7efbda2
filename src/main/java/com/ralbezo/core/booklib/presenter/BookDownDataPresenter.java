/*
 * Fetches book download data for a BookDownDataContract view. When a view is attached, it shows
 * loading and subscribes to the model's Flowable with the scheduler transformer and the view's
 * AutoDispose converter. It reports through onSuccessBookDownData or onError, then hides loading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookDownDataBean;
import com.ralbezo.core.booklib.contract.BookDownDataContract;
import com.ralbezo.core.booklib.model.BookDownDataModel;
import com.ralbezo.core.booklib.net.RxScheduler;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.functions.Consumer;

/**
 * Requests book download data. isdynamicapi and params go to the model unchanged.
 */
public class BookDownDataPresenter extends BasePresenter<BookDownDataContract.View> implements BookDownDataContract.Presenter {
    /**
     * Each presenter has its own BookDownDataModel, built with the field initialiser.
     */
    private BookDownDataContract.Model model = new BookDownDataModel();

    public void getbookdowndata(Context ctx,Boolean isdynamicapi, String params ){
        // No attached view, no request: the method returns before showLoading.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        // AutoDispose scoping means a result arriving after the view's scope ends is discarded
        // along with its hideLoading call.
        model.getbookdowndata(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<BookDownDataBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookDownDataBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookDownDataBean> basemodel) throws Exception {

                        // Download data uses its own view callback name, and loading is hidden
                        // after it returns.
                        mView.onSuccessBookDownData(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Reached for model errors and for exceptions thrown by
                        // onSuccessBookDownData above.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
