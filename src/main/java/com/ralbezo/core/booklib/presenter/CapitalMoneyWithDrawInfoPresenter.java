package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawInfo;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawInfoContract;
import com.ralbezo.core.booklib.model.CapitalMoneyWithDrawInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class CapitalMoneyWithDrawInfoPresenter extends BasePresenter<CapitalMoneyWithDrawInfoContract.View> implements CapitalMoneyWithDrawInfoContract.Presenter {

    private CapitalMoneyWithDrawInfoContract.Model model;

    public CapitalMoneyWithDrawInfoPresenter() {
        model = new CapitalMoneyWithDrawInfoModel();
    }

    /**
     * Fetches withdraw info for key and passes it to the view's onSuccessCapitalMoneyWithDrawInfo.
     * Returns before showLoading when no view is attached, so no request is made then.
     */
    @Override
    public void getcapitalmoneywithdrawinfo(Context context, Boolean isRefresh, String key) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getcapitalmoneywithdrawinfo(context, isRefresh, key)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<CapitalMoneyWithDrawInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<CapitalMoneyWithDrawInfo> bean) throws Exception {
                        // The view receives the bean as emitted, with no null or status check
                        // here; hideLoading follows in both consumers.
                        mView.onSuccessCapitalMoneyWithDrawInfo(bean);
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
