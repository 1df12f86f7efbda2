/*
 * Declares the book chapter request; unlike most contracts here, Model and Presenter take an id
 * string before params, and the View receives one BaseObjectBean of BookChapter in onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapter;

import io.reactivex.Flowable;

public interface ReadContract {
    interface Model {
        Flowable<BaseObjectBean<BookChapter>> getbookchapterinfo(Context context, Boolean isdynamicapi, String id, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<BookChapter> bean);
    }

    interface Presenter {
        void getbookchapterinfo(Context context, Boolean isdynamicapi, String id, String params);
    }
}
