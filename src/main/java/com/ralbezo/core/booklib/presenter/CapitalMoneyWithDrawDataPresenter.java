/*
 * Retrieves withdraw data from CapitalMoneyWithDrawDataModel and hands the
 * CapitalMoneyWithDrawDataBean to the view, after RxScheduler's transformer and the view's
 * bindAutoDispose converter have been applied to the stream.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawDataContract;
import com.ralbezo.core.booklib.model.CapitalMoneyWithDrawDataModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class CapitalMoneyWithDrawDataPresenter extends BasePresenter<CapitalMoneyWithDrawDataContract.View> implements CapitalMoneyWithDrawDataContract.Presenter {

    /**
     * Assigned in the constructor to a fresh CapitalMoneyWithDrawDataModel and not changed
     * afterwards within this class.
     */
    private CapitalMoneyWithDrawDataContract.Model model;

    public CapitalMoneyWithDrawDataPresenter() {
        model = new CapitalMoneyWithDrawDataModel();
    }

    /**
     * Loads withdraw data for params and hands it to onSuccessCapitalMoneyWithDrawData; errors go
     * to the shared onError. Both outcomes end with hideLoading so the indicator set above is
     * cleared.
     */
    @Override
    public void getcapitalmoneywithdrawdata(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // compose is applied before as because, after as, the chain holds whatever type
        // bindAutoDispose produces, and subscribe is then called on that type.
        model.getcapitalmoneywithdrawdata(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<CapitalMoneyWithDrawDataBean>>() {
                    @Override
                    public void accept(BaseObjectBean<CapitalMoneyWithDrawDataBean> bean) throws Exception {
                        // Called for every emitted bean; each emission is followed by its own
                        // hideLoading call.
                        mView.onSuccessCapitalMoneyWithDrawData(bean);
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
