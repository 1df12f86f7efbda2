/*
 * Fetches a BaseArrayBean<RightFloatDataBean> from RightFloatDataModel for the attached view.
 * getrightfloatdata shows loading, runs the model's stream through RxScheduler's Flo_io_main
 * transformer and the view's bindAutoDispose converter, and subscribes. The array wrapper goes to
 * onSuccessRightFloatData and failures go to onError, and each is followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.contract.RightFloatDataContract;
import com.ralbezo.core.booklib.model.RightFloatDataModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class RightFloatDataPresenter extends BasePresenter<RightFloatDataContract.View> implements RightFloatDataContract.Presenter{
    private RightFloatDataContract.Model model;
    public RightFloatDataPresenter(){
        this.model = new RightFloatDataModel();
    }
    @Override
    public void getrightfloatdata(Context context,  Boolean isdynamicapi,String params) {
        // The attachment check runs only before the request. The consumers later call mView
        // without checking again.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getrightfloatdata(context, isdynamicapi, params).compose(RxScheduler.<BaseArrayBean<RightFloatDataBean>>Flo_io_main())
                .as(mView.<BaseArrayBean<RightFloatDataBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<RightFloatDataBean>>() {
                    @Override
                    public void accept(BaseArrayBean<RightFloatDataBean> data) throws Exception {
                        // The whole BaseArrayBean is passed on, and no unwrapping or check of its
                        // contents happens here.
                        mView.onSuccessRightFloatData(data);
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
