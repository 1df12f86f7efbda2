/*
 * Loads the user centre data as one UserCenterDataBean through its own UserCenterDataModel and
 * passes it to the view's onSuccess. The request is skipped entirely without an attached view.
 * Otherwise loading is shown and the work runs on the io threads. The main thread receives either
 * the bean or the error, and hideLoading runs after that.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserCenterDataBean;
import com.ralbezo.core.booklib.contract.UserCenterDataContract;
import com.ralbezo.core.booklib.model.UserCenterDataModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Loads the user centre page (commonpage v5.getusercenterdata) for the user tab.
 */
public class UserCenterDataPresenter extends BasePresenter<UserCenterDataContract.View> implements UserCenterDataContract.Presenter {
    private UserCenterDataContract.Model model;

    public UserCenterDataPresenter() {
        this.model = new UserCenterDataModel();
    }

    @Override
    public void getusercenterdata(Context context, Boolean isdynamicapi, String params) {
        // Checked before showLoading, so a detached presenter never touches mView for this call.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getusercenterdata(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<UserCenterDataBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<UserCenterDataBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserCenterDataBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UserCenterDataBean> data) throws Exception {
                        // onSuccess comes first, so the view still has loading shown while it
                        // handles the bean.
                        mView.onSuccess(data);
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
