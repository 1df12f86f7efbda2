/*
 * Fetches app update info for an AppUpdateInfoContract view. It shows loading and subscribes to
 * the model's Flowable with the scheduler transformer and the view's AutoDispose converter. It
 * reports through onSuccess or onError, and each is followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.AppUpdateInfo;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppUpdateInfoContract;
import com.ralbezo.core.booklib.model.AppUpdateInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Requests update info for the attached view. isdynamicapi and params are forwarded to the model
 * untouched.
 */
public class AppUpdateInfoPresenter extends BasePresenter<AppUpdateInfoContract.View> implements AppUpdateInfoContract.Presenter {
    /**
     * One AppUpdateInfoModel serves every request made through this presenter.
     */
    private AppUpdateInfoContract.Model model = new AppUpdateInfoModel();

    public void getappupdateinfo(Context ctx,Boolean isdynamicapi, String params ){
        // Calls made while no view is attached are dropped silently, and nothing is retried later.
        if(!isViewAttached()){
            return ;
        }
        // Loading is shown only after the attach check, so each indicator shown here has a
        // matching hide on both the success and the error path.
        mView.showLoading();

        model.getappupdateinfo(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<AppUpdateInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AppUpdateInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<AppUpdateInfo> basemodel) throws Exception {

                        mView.onSuccess(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // hideLoading runs after onError, so the view handles the error while the
                        // indicator is still up.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
