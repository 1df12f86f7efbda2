/*
 * Performs the exchange request through its own UserDaiBiExchangeModel and passes the resulting
 * DaiBiMoneyExchangeInfoBean to the attached view. After the view check, loading is shown and the
 * model's Flowable is subscribed on the io threads. On the main thread the view gets
 * onSuccessUserDaiBiExchange or onError, each followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;
import com.ralbezo.core.booklib.contract.UserDaiBiExchangeContract;
import com.ralbezo.core.booklib.model.UserDaiBiExchangeModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 金币兑换成余额 (userdaibiexchange)；服务器回兑换后的金币、余额和兑换比例。
 */
public class UserDaiBiExchangePresenter extends BasePresenter<UserDaiBiExchangeContract.View> implements UserDaiBiExchangeContract.Presenter {

    private UserDaiBiExchangeContract.Model model;

    public UserDaiBiExchangePresenter() {
        model = new UserDaiBiExchangeModel();
    }

    /**
     * params goes to the model as given and the presenter adds nothing to it, so everything the
     * request needs must already be in it.
     */
    @Override
    public void userdaibiexchange(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.userdaibiexchange(context, isdynamicapi, params)
                .compose(RxScheduler.<BaseObjectBean<DaiBiMoneyExchangeInfoBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<DaiBiMoneyExchangeInfoBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<DaiBiMoneyExchangeInfoBean>>() {
                    @Override
                    public void accept(BaseObjectBean<DaiBiMoneyExchangeInfoBean> bean) throws Exception {
                        mView.onSuccessUserDaiBiExchange(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // No state in this presenter changes on failure, so the same call can
                        // simply be made again.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
