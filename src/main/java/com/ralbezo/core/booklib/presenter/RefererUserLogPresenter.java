/*
 * Fetches a BaseObjectBean<RefererUserLogInfo> from RefererUserLogModel and delivers it to the
 * attached view. getrefereruserlog checks attachment, shows loading, and applies RxScheduler's
 * Flo_io_main transformer and the view's bindAutoDispose converter to the model's stream. It then
 * subscribes with a value consumer and an error consumer.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.RefererUserLogInfo;
import com.ralbezo.core.booklib.contract.RefererUserLogContract;
import com.ralbezo.core.booklib.model.RefererUserLogModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class RefererUserLogPresenter extends BasePresenter<RefererUserLogContract.View> implements RefererUserLogContract.Presenter{
    /**
     * Created in the constructor and kept for the presenter's lifetime. Requests never build a
     * model of their own.
     */
    private RefererUserLogContract.Model model;
    public RefererUserLogPresenter(){
        this.model = new RefererUserLogModel();
    }
    @Override
    public void getrefereruserlog(Context context,  Boolean isdynamicapi,String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // isdynamicapi and params are forwarded to the model as given, null included. No default is
        // applied here.
        model.getrefereruserlog(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<RefererUserLogInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<RefererUserLogInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RefererUserLogInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<RefererUserLogInfo> data) throws Exception {
                        // The view gets the data before hideLoading, so the loading state is still
                        // open while onSuccess runs.
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors of any kind reach onError unchanged, and then loading is cleared.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
