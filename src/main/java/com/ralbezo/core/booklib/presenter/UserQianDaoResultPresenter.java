/*
 * Fetches a ReportActionInfo result through its own UserQianDaoResultModel and passes it to the
 * attached view via onSuccessUserQianDaoResult. After the view check, loading is shown and the
 * model's Flowable is subscribed on the io threads. On the main thread the view gets the result or
 * onError, then hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.UserQianDaoResultContract;
import com.ralbezo.core.booklib.model.UserQianDaoResultModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class UserQianDaoResultPresenter extends BasePresenter<UserQianDaoResultContract.View> implements UserQianDaoResultContract.Presenter {
    private UserQianDaoResultContract.Model model;

    /**
     * The model is built here and kept for the presenter's life, and every call reuses it.
     */
    public UserQianDaoResultPresenter() {
        this.model = new UserQianDaoResultModel();
    }

    @Override
    public void getuserqiandaoresult(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getuserqiandaoresult(context, isdynamicapi, params).compose(RxScheduler.<BaseObjectBean<ReportActionInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<ReportActionInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<ReportActionInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<ReportActionInfo> data) throws Exception {
                        // Runs once per emitted item on the main thread, with loading still shown
                        // until the next line.
                        mView.onSuccessUserQianDaoResult(data);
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
