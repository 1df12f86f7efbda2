/*
 * Declares the contract for the book feeds request: the Presenter's getbookfeeds mirrors the
 * Model's arguments, and the View receives the resulting BaseArrayBean list of BookFeedsInfo in
 * onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;

import io.reactivex.Flowable;

public interface DiscoverContract {
    interface Model {
        Flowable<BaseArrayBean<BookFeedsInfo>> getbookfeeds(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseArrayBean<BookFeedsInfo> bean);
    }

    interface Presenter {
        void getbookfeeds(Context context, Boolean isdynamicapi, String params);
    }
}
