/*
 * Fetches a BaseObjectBean<UserInfo> from GetUserUpdateInfoModel for the attached view.
 * getuserupdateinfo opens the loading state, runs the model's stream through RxScheduler's
 * Flo_io_main transformer and the view's bindAutoDispose converter, and subscribes. onSuccess or
 * onError then receives the outcome, and each is followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.contract.GetUserUpdateInfoContract;
import com.ralbezo.core.booklib.model.GetUserUpdateInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class GetUserUpdateInfoPresenter extends BasePresenter<GetUserUpdateInfoContract.View> implements GetUserUpdateInfoContract.Presenter{
    private GetUserUpdateInfoContract.Model model;
    public GetUserUpdateInfoPresenter(){
        this.model = new GetUserUpdateInfoModel();
    }
    @Override
    public void getuserupdateinfo(Context context,  Boolean isdynamicapi,String params) {
        // The attached check happens only here. The consumers below call mView directly when the
        // response arrives.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getuserupdateinfo(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<UserInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<UserInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<UserInfo> data) throws Exception {
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The raw Throwable is passed on as is. No retry or fallback value is
                        // attempted before the view is told.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
