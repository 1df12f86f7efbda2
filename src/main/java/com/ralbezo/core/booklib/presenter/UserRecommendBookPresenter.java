/*
 * Loads a user's recommended books for the attached view and reports back through it. The call
 * shows loading, asks the model for the data, applies RxScheduler.Flo_io_main and binds the
 * subscription to the view with bindAutoDispose. It then passes either the result or the error to
 * the view and hides loading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.UserRecommendBookInfo;
import com.ralbezo.core.booklib.contract.UserRecommendBookContract;
import com.ralbezo.core.booklib.model.UserRecommendBookModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class UserRecommendBookPresenter extends BasePresenter<UserRecommendBookContract.View> implements UserRecommendBookContract.Presenter {

    private UserRecommendBookContract.Model model = new UserRecommendBookModel();

    @Override
    public void getuserrecommendbook(Context context,Boolean isdynamicapi,final String params) {
        // Returning before showLoading means a detached view gets no request and has no loading
        // state to clear.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getuserrecommendbook(context,isdynamicapi,params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<UserRecommendBookInfo>>() {
                    @Override
                    public void accept(BaseArrayBean<UserRecommendBookInfo> userrecommendbookinfo) throws Exception {
                        // The view receives the data before hideLoading, so it can update its list
                        // while the loading indicator is still showing.
                        mView.onSuccessUserRecommendBook(userrecommendbookinfo);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Both callbacks end with hideLoading, so loading is cleared on failure as
                        // well as on success.
                        mView.onError(error);
                        mView.hideLoading();
                    }
                });
    }
}
