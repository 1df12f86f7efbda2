/*
 * Fetches one UserGzhTaskInfo through its own UserGzhTaskModel and reports it to the attached
 * view's onSuccess. Calls are ignored without a view. Otherwise loading is shown and the model's
 * Flowable is subscribed on the io threads. On the main thread onSuccess or onError runs, each
 * followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserGzhTaskInfo;
import com.ralbezo.core.booklib.contract.UserGzhTaskContract;
import com.ralbezo.core.booklib.model.UserGzhTaskModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Ties this request's view contract to its presenter contract; mView and isViewAttached come from
 * BasePresenter.
 */
public class UserGzhTaskPresenter extends BasePresenter<UserGzhTaskContract.View> implements UserGzhTaskContract.Presenter {
    private UserGzhTaskContract.Model model;

    public UserGzhTaskPresenter() {
        this.model = new UserGzhTaskModel();
    }

    @Override
    public void getusergzhtask(Context context, Boolean isdynamicapi, String params) {
        // Nothing is requested or shown when the view is gone.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getusergzhtask(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<UserGzhTaskInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<UserGzhTaskInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserGzhTaskInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<UserGzhTaskInfo> data) throws Exception {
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
