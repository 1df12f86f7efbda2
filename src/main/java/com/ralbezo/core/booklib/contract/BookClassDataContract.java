/*
 * Roles for loading one class's book data. Model gives a Flowable of the wrapped
 * BookClassDataBean, and Presenter takes the same arguments and returns void. Results arrive in
 * onSuccessBookClassData, which a screen can implement alongside BookClassContract.View.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookClassDataBean;

import io.reactivex.Flowable;

public interface BookClassDataContract {
    interface Model {
        Flowable<BaseObjectBean<BookClassDataBean>> getbookclassdata(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessBookClassData(BaseObjectBean<BookClassDataBean> bean);
    }

    interface Presenter {
        void getbookclassdata(Context context, Boolean isdynamicapi, String params);
    }
}
