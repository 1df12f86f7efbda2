/*
 * Loads ad info for an AdContract view. When a view is attached, it shows loading and subscribes
 * to the model's Flowable through RxScheduler's transformer and the view's AutoDispose converter.
 * It then reports onSuccessAd or onError, hiding loading afterwards in both cases.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.contract.AdContract;
import com.ralbezo.core.booklib.model.AdModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Requests ad info for the attached view. isdynamicapi and params are passed to the model
 * unchanged.
 */
public class AdPresenter extends BasePresenter<AdContract.View> implements AdContract.Presenter {
    /**
     * Each presenter instance owns its own AdModel.
     */
    private AdContract.Model model = new AdModel();

    public void getadinfo(Context ctx,Boolean isdynamicapi, String params ){
        // With no view attached, the call does nothing: it shows no loading indicator and sends no
        // request.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        model.getadinfo(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<AdInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AdInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<AdInfo> basemodel) throws Exception {
                        // The result goes to onSuccessAd rather than onSuccess. If that call
                        // throws, RxJava routes the exception to the error consumer below, which
                        // still hides loading.
                        mView.onSuccessAd(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
