/*
 * Fetches a book's chapter list: getbookchapterlist asks ChapterListModel for a BaseObjectBean of
 * BookChapterList and sends the result to onSuccessChapterList or the failure to onError.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.contract.ChapterListContract;
import com.ralbezo.core.booklib.model.ChapterListModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ChapterListPresenter extends BasePresenter<ChapterListContract.View> implements ChapterListContract.Presenter {

    /**
     * Holds the ChapterListModel created in the constructor; it is the only source of chapter data
     * in this class.
     */
    private ChapterListContract.Model model;

    public ChapterListPresenter() {
        model = new ChapterListModel();
    }

    /**
     * Requests the chapter list for id and params, forwarding both unchanged to the model, and
     * reports it through onSuccessChapterList. A detached view means an early return with no
     * request.
     */
    @Override
    public void getbookchapterlist(Context context, Boolean isdynamicapi, String id, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Neither id nor params is checked here, so a null or empty id reaches the model
        // unchanged.
        model.getbookchapterlist(context, isdynamicapi, id, params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookChapterList>>() {
                    @Override
                    public void accept(BaseObjectBean<BookChapterList> bean) throws Exception {
                        // The view gets the data first and hides loading second, so any UI built
                        // in onSuccessChapterList appears while the indicator is still up.
                        mView.onSuccessChapterList(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Same closing step as success: onError, then hideLoading.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
