package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.InviteRecordBean;
import com.ralbezo.core.booklib.contract.UserInviteRecordContract;
import com.ralbezo.core.booklib.model.UserInviteRecordModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class UserInviteRecordPresenter extends BasePresenter<UserInviteRecordContract.View> implements UserInviteRecordContract.Presenter {
    private UserInviteRecordContract.Model model;

    public UserInviteRecordPresenter() {
        this.model = new UserInviteRecordModel();
    }

    @Override
    public void getusergzhtask(Context context, Boolean noCache, String cacheType) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getuserinviterecord(context, noCache, cacheType).compose(RxScheduler.<BaseArrayBean<InviteRecordBean>>Flo_io_main())
                .as(mView.<BaseArrayBean<InviteRecordBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<InviteRecordBean>>() {
                    @Override
                    public void accept(BaseArrayBean<InviteRecordBean> data) throws Exception {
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
