/*
 * Interfaces for the rank home request: Model returns a Flowable of BaseObjectBean<BookRankBean>,
 * Presenter mirrors it as void, and View gets onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.store.BookRankBean;

import io.reactivex.Flowable;

public interface BookRankContract {
    interface Model {
        Flowable<BaseObjectBean<BookRankBean>> getbookrank(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        /**
         * Has the same erasure as BookRankDataContract.View.onSuccess, so one class cannot
         * implement both Views.
         */
        void onSuccess(BaseObjectBean<BookRankBean> bean);
    }

    interface Presenter {
        void getbookrank(Context context, Boolean isdynamicapi, String params);
    }
}
