package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.PhoneVerifyCodeContract;
import com.ralbezo.core.booklib.model.PhoneVerifyCodeModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Requests the phone verify code result as a plain String wrapped in BaseObjectBean, through its
 * own PhoneVerifyCodeModel.
 */
public class PhoneVerifyCodePresenter extends BasePresenter<PhoneVerifyCodeContract.View> implements PhoneVerifyCodeContract.Presenter{
    private PhoneVerifyCodeContract.Model model;
    public PhoneVerifyCodePresenter(){
        this.model = new PhoneVerifyCodeModel();
    }
    @Override
    public void getphoneverifycode(Context context,  Boolean noCache,String cacheType) {
        // Returns before showLoading when no view is attached, so no request starts.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getphoneverifycode(context, noCache, cacheType).compose(RxScheduler.<BaseObjectBean<String>>Flo_io_main())
                .as(mView.<BaseObjectBean<String>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> data) throws Exception {
                        // onSuccessGetPhoneVerifyCode is the success hook here, not onSuccess.
                        // hideLoading follows it, just as it follows onError on failure.
                        mView.onSuccessGetPhoneVerifyCode(data);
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
