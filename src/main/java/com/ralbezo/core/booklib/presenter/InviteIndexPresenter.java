/*
 * Loads a BaseObjectBean<InviteIndexBean> through InviteIndexModel for the attached view.
 * getinviteindex guards on attachment, opens loading, and passes the model's stream through
 * RxScheduler's Flo_io_main transformer and the view's bindAutoDispose converter before
 * subscribing. The value reaches onSuccess and a failure reaches onError.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.InviteIndexBean;
import com.ralbezo.core.booklib.contract.InviteIndexContract;
import com.ralbezo.core.booklib.model.InviteIndexModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class InviteIndexPresenter extends BasePresenter<InviteIndexContract.View> implements InviteIndexContract.Presenter{
    private InviteIndexContract.Model model;
    public InviteIndexPresenter(){
        this.model = new InviteIndexModel();
    }
    @Override
    public void getinviteindex(Context context,  Boolean isdynamicapi,String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Each call builds and subscribes a new chain, so two calls in a row make two requests.
        // The first to finish calls hideLoading while the other may still be pending.
        model.getinviteindex(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<InviteIndexBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<InviteIndexBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<InviteIndexBean>>() {
                    @Override
                    public void accept(BaseObjectBean<InviteIndexBean> data) throws Exception {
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
