package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyLogContract;
import com.ralbezo.core.booklib.model.CapitalMoneyLogModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class CapitalMoneyLogPresenter extends BasePresenter<CapitalMoneyLogContract.View> implements CapitalMoneyLogContract.Presenter {

    private CapitalMoneyLogContract.Model model;

    public CapitalMoneyLogPresenter() {
        model = new CapitalMoneyLogModel();
    }

    /**
     * Fetches the money log list for key; the result comes as a BaseArrayBean, not a single
     * object. Without an attached view it returns before any request or loading state.
     */
    @Override
    public void getcapitalmoneylog(Context context, Boolean isRefresh, String key) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Bound to the view via bindAutoDispose; after disposal neither consumer runs, hideLoading
        // included.
        model.getcapitalmoneylog(context, isRefresh, key)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<CapitalMoneyLogBean>>() {
                    @Override
                    public void accept(BaseArrayBean<CapitalMoneyLogBean> bean) throws Exception {
                        mView.onSuccess(bean);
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
