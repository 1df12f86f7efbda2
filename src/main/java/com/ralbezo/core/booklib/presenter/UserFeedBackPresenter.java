/*
 * Submits feedback through its own UserFeedBackModel and gives the view a String-bearing
 * BaseObjectBean via onSuccessUserFeedBack. Without an attached view the call returns at once.
 * Otherwise loading shows and the request runs on the io threads. The result or error is handled
 * on the main thread before hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.UserFeedBackContract;
import com.ralbezo.core.booklib.model.UserFeedBackModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Sends the user's feedback; the reply's message is shown to the user.
 */
public class UserFeedBackPresenter extends BasePresenter<UserFeedBackContract.View> implements UserFeedBackContract.Presenter {
    private UserFeedBackContract.Model model;

    public UserFeedBackPresenter() {
        this.model = new UserFeedBackModel();
    }

    @Override
    public void userfeedback(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        // Each call opens its own subscription, so two quick calls send two requests.
        mView.showLoading();
        model.userfeedback(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<String>>Flo_io_main())
                .as(mView.<BaseObjectBean<String>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> data) throws Exception {
                        // Runs on the main thread because of Flo_io_main, so the view can update
                        // its widgets directly.
                        mView.onSuccessUserFeedBack(data);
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
