/*
 * Model returns the chapter download as a Flowable of BaseObjectBean<BookChapter>. Presenter takes
 * the same arguments and returns void, and View receives the chapter in
 * onSuccessBookChapterDownInfo, a name that cannot clash with other contracts' callbacks.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapter;

import io.reactivex.Flowable;

public interface BookChapterDownInfoContract {
    interface Model {
        Flowable<BaseObjectBean<BookChapter>> getbookchapterdowninfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessBookChapterDownInfo(BaseObjectBean<BookChapter> bean);
    }

    interface Presenter {
        void getbookchapterdowninfo(Context context, Boolean isdynamicapi, String params);
    }
}
