/*
 * Fetches invite code binding info for a BindInviteCodeInfoContract view. When a view is attached,
 * it shows loading and subscribes to the model's Flowable through RxScheduler's transformer and
 * the view's AutoDispose converter. It reports success or failure to the view and hides loading on
 * both paths.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;
import com.ralbezo.core.booklib.contract.BindInviteCodeInfoContract;
import com.ralbezo.core.booklib.model.BindInviteCodeInfoModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Requests invite code binding info. isdynamicapi and params are handed to the model as received.
 */
public class BindInviteCodeInfoPresenter extends BasePresenter<BindInviteCodeInfoContract.View> implements BindInviteCodeInfoContract.Presenter {
    /**
     * One BindInviteCodeInfoModel per presenter, created when the presenter is built.
     */
    private BindInviteCodeInfoContract.Model model = new BindInviteCodeInfoModel();

    public void getbindinvitecodeinfo(Context ctx,Boolean isdynamicapi, String params ){
        // Without an attached view, the method returns before showLoading and before contacting
        // the model.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        // The AutoDispose converter binds the subscription to the view's lifecycle. If it is
        // disposed before a result arrives, no callback and no hideLoading follow.
        model.getbindinvitecodeinfo(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<BindInviteCodeInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BindInviteCodeInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<BindInviteCodeInfo> basemodel) throws Exception {

                        // The view receives the result through onSuccessBindInviteCodeInfo rather
                        // than onSuccess, and loading is hidden after it.
                        mView.onSuccessBindInviteCodeInfo(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Errors from the model end up here, along with any exception thrown by
                        // onSuccessBindInviteCodeInfo, and loading is then hidden.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
