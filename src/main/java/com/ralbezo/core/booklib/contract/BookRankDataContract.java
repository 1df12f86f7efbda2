/*
 * Interfaces for loading one ranking's books. Model returns a Flowable of
 * BaseObjectBean<BookRankDataBean>, and Presenter takes the same arguments and returns void. View
 * receives the page in onSuccess, which is why rank screens and rank list screens need separate
 * classes.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.store.BookRankDataBean;

import io.reactivex.Flowable;

public interface BookRankDataContract {
    interface Model {
        Flowable<BaseObjectBean<BookRankDataBean>> getbookrankdata(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<BookRankDataBean> bean);
    }

    interface Presenter {
        void getbookrankdata(Context context, Boolean isdynamicapi, String params);
    }
}
