/*
 * Fetches book class data for a BookClassDataContract view. It shows loading and subscribes to the
 * model's Flowable through the scheduler transformer and the view's AutoDispose converter. It then
 * delivers the result or error and hides loading. Unlike the initial attach check, both consumers
 * re-check mView for null before touching it.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookClassDataBean;
import com.ralbezo.core.booklib.contract.BookClassDataContract;
import com.ralbezo.core.booklib.model.BookClassDataModel;
import com.ralbezo.core.booklib.net.RxScheduler;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.functions.Consumer;

/**
 * Requests book class data. isdynamicapi and params are forwarded to the model unchanged.
 */
public class BookClassDataPresenter extends BasePresenter<BookClassDataContract.View> implements BookClassDataContract.Presenter {
    /**
     * A single BookClassDataModel is created per presenter and reused.
     */
    private BookClassDataContract.Model model = new BookClassDataModel();

    public void getbookclassdata(Context ctx,Boolean isdynamicapi, String params ){
        // The attach check covers only the start of the request; the consumers below guard
        // separately against a view that is gone when the result arrives.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        model.getbookclassdata(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<BookClassDataBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookClassDataBean>>() {
                    @Override
                    public void accept(BaseObjectBean<BookClassDataBean> basemodel) throws Exception {
                        // If mView is null by the time the result arrives, both
                        // onSuccessBookClassData and hideLoading are skipped.
                        if(mView!=null) {
                            mView.onSuccessBookClassData(basemodel);
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same guard on the error path: with a null view, the throwable is dropped
                        // without being reported anywhere.
                        if(mView!=null) {
                            mView.onError(throwable);
                            mView.hideLoading();
                        }
                    }
                });
    }

}
