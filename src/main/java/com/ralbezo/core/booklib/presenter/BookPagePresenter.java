/*
 * Fetches book page info for a BookPageContract view. It shows loading and subscribes through
 * RxScheduler's transformer and the view's AutoDispose converter. It then reports onSuccess or
 * onError and hides loading on either path.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookPageInfo;
import com.ralbezo.core.booklib.contract.BookPageContract;
import com.ralbezo.core.booklib.model.BookPageModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Requests book page info. isdynamicapi and params reach the model unchanged.
 */
public class BookPagePresenter extends BasePresenter<BookPageContract.View> implements BookPageContract.Presenter {
    /**
     * The BookPageModel is created once per presenter.
     */
    private BookPageContract.Model model = new BookPageModel();

    public void getbookpage(Context ctx,Boolean isdynamicapi, String params ){
        // When no view is attached, nothing is shown and nothing is requested.
        if(!isViewAttached()){
            return ;
        }
        mView.showLoading();

        model.getbookpage(ctx,isdynamicapi, params )
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<BookPageInfo>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookPageInfo>>() {
                    @Override
                    public void accept(BaseObjectBean<BookPageInfo> basemodel) throws Exception {

                        // Result delivery comes first and hiding loading second, the same order as
                        // the error path below.
                        mView.onSuccess(basemodel);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Exceptions thrown by onSuccess above also land here, so loading is
                        // hidden in that case too.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
