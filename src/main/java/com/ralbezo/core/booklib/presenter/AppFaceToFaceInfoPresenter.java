/*
 * Fetches face-to-face info for an attached AppFaceToFaceInfoContract view and reports the
 * outcome. The call shows loading and subscribes to the model's Flowable with RxScheduler's
 * Flo_io_main transformer and the view's AutoDispose converter. It then calls onSuccess or onError
 * and hides loading in both cases.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.AppFaceToFaceInfoBean;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppFaceToFaceInfoContract;
import com.ralbezo.core.booklib.model.AppFaceToFaceInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Requests face-to-face info for the attached view. isdynamicapi and params reach the model
 * unchanged.
 */
public class AppFaceToFaceInfoPresenter extends BasePresenter<AppFaceToFaceInfoContract.View> implements AppFaceToFaceInfoContract.Presenter {
    private AppFaceToFaceInfoContract.Model model = new AppFaceToFaceInfoModel();

    public void getappfacetofaceinfo(Context ctx,Boolean isdynamicapi, String params ){
        // Returning early when detached means showLoading is never called without one of the
        // hideLoading paths behind it.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        // bindAutoDispose scopes the subscription to the view. Once that scope ends, neither
        // consumer runs, so loading is not hidden from here.
        model.getappfacetofaceinfo(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<AppFaceToFaceInfoBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AppFaceToFaceInfoBean>>() {
                    @Override
                    public void accept(BaseObjectBean<AppFaceToFaceInfoBean> basemodel) throws Exception {

                        mView.onSuccess(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Receives any error the model's Flowable signals, and also any exception
                        // thrown by onSuccess above.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
