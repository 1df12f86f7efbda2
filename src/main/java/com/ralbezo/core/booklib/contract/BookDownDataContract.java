/*
 * Roles for the book download data request. Model returns a Flowable of
 * BaseObjectBean<BookDownDataBean>, and Presenter has the same parameters without a return value.
 * View gets the data in onSuccessBookDownData, a distinctly named callback.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookDownDataBean;

import io.reactivex.Flowable;

public interface BookDownDataContract {
    interface Model {
        Flowable<BaseObjectBean<BookDownDataBean>> getbookdowndata(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessBookDownData(BaseObjectBean<BookDownDataBean> bean);
    }

    interface Presenter {
        void getbookdowndata(Context context, Boolean isdynamicapi, String params);
    }
}
