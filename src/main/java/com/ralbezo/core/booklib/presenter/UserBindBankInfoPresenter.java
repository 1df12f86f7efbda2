/*
 * Sends one bind request through its own UserBindBankInfoModel and gives the view the reply, whose
 * payload is a String. A missing view ends the call at once. Otherwise loading is shown and the
 * model's Flowable is subscribed on the io threads. On the main thread, onSuccessUserBindBankInfo
 * or onError runs before hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.UserBindBankInfoContract;
import com.ralbezo.core.booklib.model.UserBindBankInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 绑定提现账号 (userbindbankinfo)；服务器只回结果消息。
 */
public class UserBindBankInfoPresenter extends BasePresenter<UserBindBankInfoContract.View> implements UserBindBankInfoContract.Presenter {

    private UserBindBankInfoContract.Model model;

    public UserBindBankInfoPresenter() {
        model = new UserBindBankInfoModel();
    }

    @Override
    public void userbindbankinfo(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.userbindbankinfo(context, isdynamicapi, params)
                .compose(RxScheduler.<BaseObjectBean<String>>Flo_io_main())
                .as(mView.<BaseObjectBean<String>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> bean) throws Exception {
                        // The view gets the whole BaseObjectBean, so reading its fields is the
                        // view's job; this presenter never inspects the reply.
                        mView.onSuccessUserBindBankInfo(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any error signalled by the model's Flowable ends here and also calls
                        // hideLoading.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
