/*
 * Interfaces for the search page request. Model returns a Flowable of the wrapped BookSearchBean,
 * and Presenter mirrors it without a return value. Because View.onSuccess matches
 * BookSearchResultContract's exactly, one method can satisfy both Views.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookSearchBean;

import io.reactivex.Flowable;

public interface BookSearchContract {
    interface Model {
        Flowable<BaseObjectBean<BookSearchBean>> getbooksearch(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<BookSearchBean> bean);
    }

    interface Presenter {
        void getbooksearch(Context context, Boolean isdynamicapi, String params);
    }
}
