/*
 * Requests the user's updated info for the attached view. It follows the same steps as the
 * book-recommendation presenter: show loading, call the model, apply RxScheduler.Flo_io_main, bind
 * to the view's lifecycle, then pass the result or error to the view and hide loading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.contract.GetUserUpdateInfoContract;
import com.ralbezo.core.booklib.contract.UserUpdateInfoContract;
import com.ralbezo.core.booklib.model.GetUserUpdateInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class UserUpdateInfoPresenter extends BasePresenter<UserUpdateInfoContract.View> implements UserUpdateInfoContract.Presenter {

    /**
     * The model is typed by GetUserUpdateInfoContract, while the presenter implements
     * UserUpdateInfoContract, so a change to either contract's signatures must be matched on the
     * other side.
     */
    private GetUserUpdateInfoContract.Model model = new GetUserUpdateInfoModel();

    @Override
    public void userupdateinfo(Context context, Boolean isdynamicapi, String params) {
        // With no view attached, nothing is requested and the view gets no callbacks.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getuserupdateinfo(context,isdynamicapi,params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<UserInfo> userinfo) throws Exception {
                        mView.onSuccessUserUpdateInfo(userinfo);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Calling hideLoading after onError means a failed request never leaves
                        // the loading indicator on screen.
                        mView.onError(error);
                        mView.hideLoading();
                    }
                });
    }
}
