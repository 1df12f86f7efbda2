/*
 * Sends the login request through its own UserLoginModel and hands the UserLoginBean reply to the
 * attached view's onSuccess. A call without a view does nothing. Otherwise loading is shown and
 * the request runs on the io threads. On the main thread, onSuccess or onError runs, followed by
 * hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.contract.UserLoginContract;
import com.ralbezo.core.booklib.model.UserLoginModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 账号登录（如手机号 + 验证码）
 */
public class UserLoginPresenter extends BasePresenter<UserLoginContract.View> implements UserLoginContract.Presenter {
    private UserLoginContract.Model model;

    public UserLoginPresenter() {
        this.model = new UserLoginModel();
    }

    /**
     * Whatever the login needs travels inside params. The presenter does not read or check it, and
     * it passes isdynamicapi on unchanged.
     */
    @Override
    public void userlogin(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.userlogin(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<UserLoginBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<UserLoginBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserLoginBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UserLoginBean> data) throws Exception {
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures reach the view only as the Throwable; the presenter keeps no
                        // login state either way.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
