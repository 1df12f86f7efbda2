/*
 * Calls ReportAdClickModel.reportadclick and reports its BaseObjectBean<String> reply to the
 * attached view. reportadclick shows loading, passes the model's stream through RxScheduler's
 * Flo_io_main transformer and the view's bindAutoDispose converter, and subscribes.
 * onSuccessReportAdClick or onError then gets the outcome, followed by hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.ReportAdClickContract;
import com.ralbezo.core.booklib.model.ReportAdClickModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ReportAdClickPresenter extends BasePresenter<ReportAdClickContract.View> implements ReportAdClickContract.Presenter{
    private ReportAdClickContract.Model model;
    public ReportAdClickPresenter(){
        this.model = new ReportAdClickModel();
    }
    @Override
    public void reportadclick(Context context,  Boolean isdynamicapi,String params) {
        // A detached view makes the call a no-op: the model is not called and no loading state is
        // shown.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The reply carries a plain String, so BaseObjectBean<String> is the type argument for
        // compose and as.
        model.reportadclick(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<String>>Flo_io_main())
                .as(mView.<BaseObjectBean<String>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> data) throws Exception {
                        mView.onSuccessReportAdClick(data);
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
