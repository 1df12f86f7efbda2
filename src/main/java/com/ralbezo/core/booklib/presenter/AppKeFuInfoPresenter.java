/*
 * Fetches customer service info for an AppKeFuInfoContract view. With a view attached, the method
 * shows loading and subscribes to the model result through the scheduler transformer and the
 * view's AutoDispose converter. Both paths end with hideLoading, called after onSuccess or
 * onError.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.AppKeFuInfo;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppKeFuInfoContract;
import com.ralbezo.core.booklib.model.AppKeFuInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Requests customer service info. The caller's isdynamicapi and params go straight to the model.
 */
public class AppKeFuInfoPresenter extends BasePresenter<AppKeFuInfoContract.View> implements AppKeFuInfoContract.Presenter {
    /**
     * The model is created together with the presenter and reused for every call.
     */
    private AppKeFuInfoContract.Model model = new AppKeFuInfoModel();

    public void getappkefuinfo(Context ctx,Boolean isdynamicapi, String params ){
        // Requests made while no view is attached are dropped, not queued.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        model.getappkefuinfo(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<AppKeFuInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AppKeFuInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<AppKeFuInfo> basemodel) throws Exception {

                        // Delivery happens before hideLoading, so the view updates its content
                        // while the indicator is still shown.
                        mView.onSuccess(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Any error signalled by the model's Flowable arrives here, as does an
                        // exception thrown by onSuccess above.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
