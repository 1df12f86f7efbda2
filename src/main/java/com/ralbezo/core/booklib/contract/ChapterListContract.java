/*
 * Interfaces for a book's chapter list. Unlike most contracts here, both methods take an id before
 * params, Model returns a Flowable of BaseObjectBean<BookChapterList>, and View gets the list
 * through onSuccessChapterList.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapterList;

import io.reactivex.Flowable;

public interface ChapterListContract {
    interface Model {
        Flowable<BaseObjectBean<BookChapterList>> getbookchapterlist(Context context, Boolean isdynamicapi, String id, String params);
    }

    interface View extends BaseView {
        void onSuccessChapterList(BaseObjectBean<BookChapterList> bean);
    }

    interface Presenter {
        void getbookchapterlist(Context context, Boolean isdynamicapi, String id, String params);
    }
}
