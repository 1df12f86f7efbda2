/*
 * Fetches a BaseObjectBean<UserQianDaoInfo> from SigninModel and delivers it to the attached view.
 * getuserqiandaodata shows loading, runs the model's stream through RxScheduler's Flo_io_main
 * transformer and the view's bindAutoDispose converter, and subscribes. Its value and error
 * consumers each clear loading after notifying the view.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserQianDaoInfo;
import com.ralbezo.core.booklib.contract.SigninContract;
import com.ralbezo.core.booklib.model.SigninModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class SigninPresenter extends BasePresenter<SigninContract.View> implements SigninContract.Presenter{
    private SigninContract.Model model;
    public SigninPresenter(){
        this.model = new SigninModel();
    }
    /**
     * Unlike the other requests here, this one takes no params. Only isdynamicapi is forwarded to
     * the model.
     */
    @Override
    public void getuserqiandaodata(Context context,  Boolean isdynamicapi) {
        // Returns before showLoading when no view is attached, so the model is never called in
        // that case.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getuserqiandaodata(context, isdynamicapi).compose(RxScheduler.<BaseObjectBean<UserQianDaoInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<UserQianDaoInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserQianDaoInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<UserQianDaoInfo> data) throws Exception {
                        // The result goes to the generic onSuccess rather than a method named for
                        // this request.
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
