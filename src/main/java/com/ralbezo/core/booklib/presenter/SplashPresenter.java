/*
 * Fetches a BaseObjectBean<SplashInfo> from SplashModel and hands it to the attached view.
 * getsplashinfo opens loading, passes the model's stream through RxScheduler's Flo_io_main
 * transformer and the view's bindAutoDispose converter, and subscribes. onSuccess receives the
 * value and onError receives any failure, and each is followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.contract.SplashContract;
import com.ralbezo.core.booklib.model.SplashModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter{
    /**
     * Built in the constructor, so a presenter always talks to a SplashModel, and there is no
     * setter to swap it.
     */
    private SplashContract.Model model;
    public SplashPresenter(){
        this.model = new SplashModel();
    }
    @Override
    public void getsplashinfo(Context context,  Boolean isdynamicapi,String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getsplashinfo(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<SplashInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<SplashInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<SplashInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<SplashInfo> data) throws Exception {
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failure leaves nothing cached here, so calling getsplashinfo again
                        // makes a fresh request through the same model.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
