/*
 * Model, View and Presenter for the book class request. Model returns a Flowable of
 * BaseObjectBean<BookClassBean>, while Presenter returns void with identical parameters, and the
 * bean is handed to View.onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookClassBean;

import io.reactivex.Flowable;

public interface BookClassContract {
    interface Model {
        Flowable<BaseObjectBean<BookClassBean>> getbookclass(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<BookClassBean> bean);
    }

    interface Presenter {
        void getbookclass(Context context, Boolean isdynamicapi, String params);
    }
}
