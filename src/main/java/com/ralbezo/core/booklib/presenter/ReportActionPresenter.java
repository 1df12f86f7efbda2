/*
 * Calls ReportActionModel.reportaction and passes its BaseObjectBean<ReportActionInfo> reply to
 * the attached view. The model's stream is run through RxScheduler's Flo_io_main transformer and
 * the view's bindAutoDispose converter, then subscribed. The reply goes to onSuccessReportAction
 * and failures go to onError, and each is followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.ReportActionContract;
import com.ralbezo.core.booklib.model.ReportActionModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ReportActionPresenter extends BasePresenter<ReportActionContract.View> implements ReportActionContract.Presenter{
    private ReportActionContract.Model model;
    public ReportActionPresenter(){
        this.model = new ReportActionModel();
    }
    @Override
    public void reportaction(Context context,  Boolean isdynamicapi,String params) {
        // Without an attached view the model is not called at all, and the method neither queues
        // nor retries the call later.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // context, isdynamicapi and params are forwarded without checks, so a null Boolean or
        // String reaches the model unchanged.
        model.reportaction(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<ReportActionInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<ReportActionInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<ReportActionInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<ReportActionInfo> data) throws Exception {
                        mView.onSuccessReportAction(data);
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
