/*
 * Fetches book class info for a BookClassContract view. With a view attached, it shows loading and
 * subscribes to the model result via RxScheduler's transformer and the view's AutoDispose
 * converter. It then calls onSuccess or onError, each followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookClassBean;
import com.ralbezo.core.booklib.contract.BookClassContract;
import com.ralbezo.core.booklib.model.BookClassModel;
import com.ralbezo.core.booklib.net.RxScheduler;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.functions.Consumer;

/**
 * Requests book class info. isdynamicapi and params are passed to the model as given.
 */
public class BookClassPresenter extends BasePresenter<BookClassContract.View> implements BookClassContract.Presenter {
    /**
     * The BookClassModel instance lives as long as the presenter.
     */
    private BookClassContract.Model model = new BookClassModel();

    public void getbookclass(Context ctx,Boolean isdynamicapi, String params ){
        // A detached view turns the call into a no-op, with no indicator and no request.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        // Binding through the view's AutoDispose converter ends the subscription with the view's
        // scope, after which no callback runs.
        model.getbookclass(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<BookClassBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookClassBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookClassBean> basemodel) throws Exception {

                        // The view gets the result before loading is hidden; an exception here
                        // goes to the error consumer, which still hides loading.
                        mView.onSuccess(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
