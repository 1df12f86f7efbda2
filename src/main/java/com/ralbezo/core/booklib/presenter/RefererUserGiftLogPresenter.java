/*
 * Fetches a BaseArrayBean<RefererUserGiftLog> from RefererUserGiftLogModel and hands it to the
 * attached view. getrefererusergiftlog opens loading, runs the model's stream through
 * RxScheduler's Flo_io_main transformer and the view's bindAutoDispose converter, and subscribes.
 * onSuccess or onError receives the outcome, and hideLoading follows in both.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.RefererUserGiftLog;
import com.ralbezo.core.booklib.contract.RefererUserGiftLogContract;
import com.ralbezo.core.booklib.model.RefererUserGiftLogModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class RefererUserGiftLogPresenter extends BasePresenter<RefererUserGiftLogContract.View> implements RefererUserGiftLogContract.Presenter{
    private RefererUserGiftLogContract.Model model;
    public RefererUserGiftLogPresenter(){
        this.model = new RefererUserGiftLogModel();
    }
    @Override
    public void getrefererusergiftlog(Context context,  Boolean isdynamicapi,String params) {
        // Returns early without a view, so loading is never shown for a request that is not made.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // This response is a BaseArrayBean rather than a BaseObjectBean, and that wrapper type has
        // to be repeated in every type argument of the chain.
        model.getrefererusergiftlog(context, isdynamicapi, params).compose(RxScheduler.<BaseArrayBean<RefererUserGiftLog>>Flo_io_main())
                .as(mView.<BaseArrayBean<RefererUserGiftLog>>bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<RefererUserGiftLog>>() {
                    @Override
                    public void accept(BaseArrayBean<RefererUserGiftLog> data) throws Exception {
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
