/*
 * Submits an invite code request through its own UserBindInviteCodeModel and returns a
 * ReportActionInfo bean to the attached view. It first checks for the view, shows loading and
 * subscribes on the io threads. On the main thread it then calls onSuccessUserBindInviteCode or
 * onError, and finally hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.UserBindInviteCodeContract;
import com.ralbezo.core.booklib.model.UserBindInviteCodeModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 绑定邀请码 (userbindinvitecode)；成功时服务器回奖励信息。
 */
public class UserBindInviteCodePresenter extends BasePresenter<UserBindInviteCodeContract.View> implements UserBindInviteCodeContract.Presenter {

    /**
     * Created once in the constructor and reused by every call, while each call still starts a new
     * subscription.
     */
    private UserBindInviteCodeContract.Model model;

    public UserBindInviteCodePresenter() {
        model = new UserBindInviteCodeModel();
    }

    @Override
    public void userbindinvitecode(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        // A second call while one is pending starts another request; nothing here cancels or
        // merges the first.
        mView.showLoading();
        model.userbindinvitecode(context, isdynamicapi, params)
                .compose(RxScheduler.<BaseObjectBean<ReportActionInfo>>Flo_io_main())
                .as(mView.<BaseObjectBean<ReportActionInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<ReportActionInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<ReportActionInfo> bean) throws Exception {
                        mView.onSuccessUserBindInviteCode(bean);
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
