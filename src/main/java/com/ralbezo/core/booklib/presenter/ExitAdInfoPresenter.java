/*
 * Fetches a BaseObjectBean<ExitAdInfo> from ExitAdInfoModel and delivers it to the attached view.
 * getexitadinfo shows loading, takes the model's stream, applies RxScheduler's Flo_io_main
 * transformer and the view's bindAutoDispose converter, then subscribes with one consumer for the
 * value and one for the error. Each consumer notifies the view first and then calls hideLoading,
 * so the loading state opened before the request is cleared on either outcome.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.contract.ExitAdInfoContract;
import com.ralbezo.core.booklib.model.ExitAdInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ExitAdInfoPresenter extends BasePresenter<ExitAdInfoContract.View> implements ExitAdInfoContract.Presenter{
    private ExitAdInfoContract.Model model;
    public ExitAdInfoPresenter(){
        this.model = new ExitAdInfoModel();
    }
    @Override
    public void getexitadinfo(Context context,  Boolean isdynamicapi,String params) {
        // With no view attached the method returns before showLoading and before touching the
        // model, so nothing is requested and no loading state is opened.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getexitadinfo(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<ExitAdInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<ExitAdInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<ExitAdInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<ExitAdInfo> data) throws Exception {
                        mView.onSuccessExitAdInfo(data);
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
