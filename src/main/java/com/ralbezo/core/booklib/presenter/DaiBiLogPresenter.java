/*
 * Loads the DaiBi log list through DaiBiLogModel and forwards the BaseArrayBean of DaiBiLogBean
 * entries, or the error, to the attached view.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;
import com.ralbezo.core.booklib.contract.DaiBiLogContract;
import com.ralbezo.core.booklib.model.DaiBiLogModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class DaiBiLogPresenter extends BasePresenter<DaiBiLogContract.View> implements DaiBiLogContract.Presenter {

    /**
     * The DaiBiLogModel made by the constructor; every getdaibilog call uses this same instance.
     */
    private DaiBiLogContract.Model model;

    public DaiBiLogPresenter() {
        model = new DaiBiLogModel();
    }

    /**
     * Loads the DaiBi log list for params as a BaseArrayBean and gives it to the view. Nothing
     * happens, not even showLoading, if no view is attached.
     */
    @Override
    public void getdaibilog(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Requests are not deduplicated: calling getdaibilog again while one is running starts
        // another subscription and another showLoading.
        model.getdaibilog(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<DaiBiLogBean>>() {
                    @Override
                    public void accept(BaseArrayBean<DaiBiLogBean> bean) throws Exception {
                        // The list wrapper reaches onSuccess untouched; hideLoading follows each
                        // delivered item, and on failure the error consumer does the same after
                        // onError.
                        mView.onSuccess(bean);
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
