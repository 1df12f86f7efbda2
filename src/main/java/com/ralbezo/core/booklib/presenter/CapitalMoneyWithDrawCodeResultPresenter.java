/*
 * Sends a withdraw-code request through CapitalMoneyWithDrawCodeResultModel and delivers the
 * returned CapitalMoneyWithDrawDataBean to the view's code-result callback, or the failure to
 * onError.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawCodeResultContract;
import com.ralbezo.core.booklib.model.CapitalMoneyWithDrawCodeResultModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class CapitalMoneyWithDrawCodeResultPresenter extends BasePresenter<CapitalMoneyWithDrawCodeResultContract.View> implements CapitalMoneyWithDrawCodeResultContract.Presenter {

    /**
     * Built once in the constructor; all calls on this presenter reuse the same model instance.
     */
    private CapitalMoneyWithDrawCodeResultContract.Model model;

    public CapitalMoneyWithDrawCodeResultPresenter() {
        model = new CapitalMoneyWithDrawCodeResultModel();
    }

    /**
     * Requests the withdraw code result for params and delivers it through
     * onSuccessCapitalMoneyWithDrawCodeResult. It shares CapitalMoneyWithDrawDataBean with the
     * withdraw data presenter but reports to a different view callback.
     */
    @Override
    public void getcapitalmoneywithdrawcoderesult(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Context, isdynamicapi and params pass through untouched; this method adds no validation,
        // so a null params reaches the model as is.
        model.getcapitalmoneywithdrawcoderesult(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<CapitalMoneyWithDrawDataBean>>() {
                    @Override
                    public void accept(BaseObjectBean<CapitalMoneyWithDrawDataBean> bean) throws Exception {
                        // Result delivery precedes hideLoading; should the callback throw, RxJava
                        // cancels the stream and the error consumer runs, which also hides
                        // loading.
                        mView.onSuccessCapitalMoneyWithDrawCodeResult(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Whatever the failure, onError is called before hideLoading, mirroring
                        // the success path's order.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
