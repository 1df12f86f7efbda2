/*
 * Requests a BaseObjectBean<FuLiIndexBean> through FuLiIndexModel and reports the result to the
 * view. getfuliindex checks attachment, shows loading, and builds a chain of model call,
 * RxScheduler's Flo_io_main transformer, the view's bindAutoDispose converter and a two-consumer
 * subscribe. Success goes to onSuccess and failure goes to onError.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.FuLiIndexBean;
import com.ralbezo.core.booklib.contract.FuLiIndexContract;
import com.ralbezo.core.booklib.model.FuLiIndexModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class FuLiIndexPresenter extends BasePresenter<FuLiIndexContract.View> implements FuLiIndexContract.Presenter{
    /**
     * Assigned once in the constructor and never replaced, so all requests from one presenter
     * share this model.
     */
    private FuLiIndexContract.Model model;
    public FuLiIndexPresenter(){
        this.model = new FuLiIndexModel();
    }
    @Override
    public void getfuliindex(Context context,  Boolean isdynamicapi,String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // isdynamicapi and params pass to the model unchanged, and a null Boolean is not replaced
        // by a default.
        model.getfuliindex(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<FuLiIndexBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<FuLiIndexBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<FuLiIndexBean>>() {
                    @Override
                    public void accept(BaseObjectBean<FuLiIndexBean> data) throws Exception {
                        // The view receives the data first, and the loading state is cleared
                        // afterwards.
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
