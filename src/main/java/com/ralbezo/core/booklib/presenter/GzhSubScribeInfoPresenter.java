/*
 * Fetches a BaseObjectBean<GzhSubScribeInfo> from GzhSubScribeInfoModel and hands it to the
 * attached view. getgzhsubscribeinfo shows loading and applies RxScheduler's Flo_io_main
 * transformer and the view's bindAutoDispose converter to the model's stream. It then subscribes
 * with separate value and error consumers, each of which clears the loading state after notifying
 * the view.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.GzhSubScribeInfo;
import com.ralbezo.core.booklib.contract.GzhSubScribeInfoContract;
import com.ralbezo.core.booklib.model.GzhSubScribeInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class GzhSubScribeInfoPresenter extends BasePresenter<GzhSubScribeInfoContract.View> implements GzhSubScribeInfoContract.Presenter{
    private GzhSubScribeInfoContract.Model model;
    public GzhSubScribeInfoPresenter(){
        this.model = new GzhSubScribeInfoModel();
    }
    @Override
    public void getgzhsubscribeinfo(Context context,  Boolean isdynamicapi,String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The explicit type arguments on Flo_io_main and bindAutoDispose must name the same
        // element type the model returns, BaseObjectBean<GzhSubScribeInfo>, or the chain does not
        // compile.
        model.getgzhsubscribeinfo(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<GzhSubScribeInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<GzhSubScribeInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<GzhSubScribeInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<GzhSubScribeInfo> data) throws Exception {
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
