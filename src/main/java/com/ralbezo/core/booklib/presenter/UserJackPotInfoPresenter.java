/*
 * Loads a UserJackPotInfo through its own UserJackPotInfoModel and hands it to the attached view's
 * onSuccess. Each call checks for a view, shows loading and subscribes to the model's Flowable on
 * the io threads. On the main thread it reports the result or the error, then calls hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserJackPotInfo;
import com.ralbezo.core.booklib.contract.UserJackPotInfoContract;
import com.ralbezo.core.booklib.model.UserJackPotInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class UserJackPotInfoPresenter extends BasePresenter<UserJackPotInfoContract.View> implements UserJackPotInfoContract.Presenter {
    private UserJackPotInfoContract.Model model;

    public UserJackPotInfoPresenter() {
        this.model = new UserJackPotInfoModel();
    }

    @Override
    public void getuserjackpotinfo(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The explicit type argument fixes the transformer and bindAutoDispose to
        // BaseObjectBean<UserJackPotInfo>, so the Consumer below matches the model's element type.
        model.getuserjackpotinfo(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<UserJackPotInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<UserJackPotInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserJackPotInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<UserJackPotInfo> data) throws Exception {
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // hideLoading runs after onError too, so the loading state is cleared on
                        // both outcomes.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
