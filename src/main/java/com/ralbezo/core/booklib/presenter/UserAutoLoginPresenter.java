/*
 * Runs the auto-login request through its own UserAutoLoginModel and hands the user login bean to
 * the attached view via onSuccessUserAutoLogin. A call is dropped when no view is attached.
 * Otherwise loading is shown and the request runs on the io threads. The main thread then gets the
 * result or the error, followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.contract.UserAutoLoginContract;
import com.ralbezo.core.booklib.model.UserAutoLoginModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Logs the user in: silently by device on the splash, or with a third-party account on the login
 * screen.
 */
public class UserAutoLoginPresenter extends BasePresenter<UserAutoLoginContract.View> implements UserAutoLoginContract.Presenter {
    private UserAutoLoginContract.Model model;

    public UserAutoLoginPresenter() {
        this.model = new UserAutoLoginModel();
    }

    @Override
    public void userautologin(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.userautologin(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<UserLoginBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<UserLoginBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserLoginBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UserLoginBean> data) throws Exception {
                        // Called once for each item the model's Flowable emits, so hideLoading
                        // runs after every item, not just after the last.
                        mView.onSuccessUserAutoLogin(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Every error goes to the generic onError hook, and no retry is made here.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
