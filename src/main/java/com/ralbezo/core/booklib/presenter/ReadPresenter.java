/*
 * Fetches one book chapter, chosen by id together with params, through its own ReadModel and gives
 * it to the attached view as a single-object bean. Each call shows loading and subscribes off the
 * main thread. Then, on the main thread, it calls onSuccess or onError and after that hideLoading.
 */
package com.ralbezo.core.booklib.presenter;

import android.content.Context;

import com.ralbezo.core.base.BasePresenter;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.contract.ReadContract;
import com.ralbezo.core.booklib.model.ReadModel;
import com.ralbezo.core.booklib.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Loads the chapter the reader shows and reports it through onSuccess.
 */
public class ReadPresenter extends BasePresenter<ReadContract.View> implements ReadContract.Presenter {
    private ReadContract.Model model;

    public ReadPresenter() {
        this.model = new ReadModel();
    }

    @Override
    public void getbookchapterinfo(Context context, Boolean isdynamicapi, String id, String params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The model method itself is called on the calling thread. subscribeOn moves only the
        // subscription and its work to the io threads, and observeOn brings each result back to
        // the main thread.
        model.getbookchapterinfo(context, isdynamicapi, id, params).compose(RxScheduler.<BaseObjectBean<BookChapter>>Flo_io_main())
                .as(mView.<BaseObjectBean<BookChapter>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<BookChapter>>() {
                    @Override
                    public void accept(BaseObjectBean<BookChapter> data) throws Exception {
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
