/*
 * Roles for loading the server bookshelf. Unlike most contracts here, both methods take an extra
 * userid after params, and the result is a BaseArrayBean of TagBooksInfo delivered to
 * onSuccessBookShelf rather than a single object.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.TagBooksInfo;

import io.reactivex.Flowable;

public interface BookShelfContract {
    interface Model {
        Flowable<BaseArrayBean<TagBooksInfo>> getbookshelfdata(Context context, Boolean isdynamicapi, String params, String userid);
    }

    interface View extends BaseView {
        void onSuccessBookShelf(BaseArrayBean<TagBooksInfo> bean);
    }

    interface Presenter {
        void getbookshelfdata(Context context, Boolean isdynamicapi, String params, String userid);
    }
}
