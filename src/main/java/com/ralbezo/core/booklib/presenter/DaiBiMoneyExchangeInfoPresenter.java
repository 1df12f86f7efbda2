/*
 * Requests DaiBi money exchange info from DaiBiMoneyExchangeInfoModel and delivers the
 * BaseObjectBean result or the error to the view, with showLoading before the request and
 * hideLoading after either outcome.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;
import com.ralbezo.core.booklib.contract.DaiBiMoneyExchangeInfoContract;
import com.ralbezo.core.booklib.model.DaiBiMoneyExchangeInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class DaiBiMoneyExchangeInfoPresenter extends BasePresenter<DaiBiMoneyExchangeInfoContract.View> implements DaiBiMoneyExchangeInfoContract.Presenter {

    /**
     * Created in the constructor as a DaiBiMoneyExchangeInfoModel; this class never replaces it.
     */
    private DaiBiMoneyExchangeInfoContract.Model model;

    public DaiBiMoneyExchangeInfoPresenter() {
        model = new DaiBiMoneyExchangeInfoModel();
    }

    /**
     * Requests DaiBi money exchange info for params and reports it through the generic onSuccess.
     * The attach check comes first, so a detached presenter neither shows loading nor calls the
     * model.
     */
    @Override
    public void getdaibimoneyexchangeinfo(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The model's stream passes through the RxScheduler transformer and then the view's
        // bindAutoDispose converter before subscribe; both are supplied outside this class, so
        // their effect is not decided here.
        model.getdaibimoneyexchangeinfo(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<DaiBiMoneyExchangeInfoBean>>() {
                    @Override
                    public void accept(BaseObjectBean<DaiBiMoneyExchangeInfoBean> bean) throws Exception {
                        // Called once per emitted bean, followed by hideLoading; a second emission
                        // would call both again.
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Receives model failures and any exception thrown by the success
                        // consumer.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
