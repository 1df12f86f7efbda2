/*
 * Interfaces for loading a book's page. Model's getbookpage returns a Flowable of the wrapped
 * BookPageInfo, and Presenter's matching method returns void, leaving View.onSuccess as the only
 * path for the result.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookPageInfo;

import io.reactivex.Flowable;

public interface BookPageContract {
    interface Model {
        Flowable<BaseObjectBean<BookPageInfo>> getbookpage(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<BookPageInfo> bean);
    }

    interface Presenter {
        void getbookpage(Context context, Boolean isdynamicapi, String params);
    }
}
