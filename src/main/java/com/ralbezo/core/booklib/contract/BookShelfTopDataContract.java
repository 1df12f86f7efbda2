/*
 * Interfaces for the data above the bookshelf. Model returns a Flowable of
 * BaseObjectBean<BookShelfTopDataBean>, and Presenter repeats its parameters and returns void.
 * View gets onSuccessBookShelfTopData, named apart from BookShelfContract's callback so one screen
 * can implement both.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookShelfTopDataBean;

import io.reactivex.Flowable;

public interface BookShelfTopDataContract {
    interface Model {
        Flowable<BaseObjectBean<BookShelfTopDataBean>> getbookshelftopdata(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessBookShelfTopData(BaseObjectBean<BookShelfTopDataBean> bean);
    }

    interface Presenter {
        void getbookshelftopdata(Context context, Boolean isdynamicapi, String params);
    }
}
