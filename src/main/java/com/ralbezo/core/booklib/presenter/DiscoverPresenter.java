/*
 * Loads book feeds: getbookfeeds pulls a BaseArrayBean of BookFeedsInfo from DiscoverModel and
 * passes it, or the failure, to the attached view around a loading indicator.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;
import com.ralbezo.core.booklib.contract.DiscoverContract;
import com.ralbezo.core.booklib.model.DiscoverModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View> implements DiscoverContract.Presenter {

    /**
     * Assigned once in the constructor to a DiscoverModel; it is the only data source this
     * presenter uses.
     */
    private DiscoverContract.Model model;

    public DiscoverPresenter() {
        model = new DiscoverModel();
    }

    /**
     * Loads the book feeds for params as a BaseArrayBean and hands the list to the view. Returns
     * without showing loading or calling the model when no view is attached.
     */
    @Override
    public void getbookfeeds(Context context, Boolean isdynamicapi, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // isdynamicapi and params go to the model exactly as received; this method does not
        // inspect either.
        model.getbookfeeds(context, isdynamicapi, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<BookFeedsInfo>>() {
                    @Override
                    public void accept(BaseArrayBean<BookFeedsInfo> bean) throws Exception {
                        // The feed list goes to the generic onSuccess in one piece, empty or not;
                        // if that call throws, RxJava cancels the stream and routes the exception
                        // to the error consumer, which still hides loading.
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
