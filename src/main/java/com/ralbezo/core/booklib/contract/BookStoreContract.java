/*
 * Roles for the bookstore modules. Model returns a Flowable of a BaseArrayBean of ModulesBean, so
 * the response is a list; Presenter has the same parameters and returns void, and View gets
 * onSuccessBookStore.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.ModulesBean;

import io.reactivex.Flowable;

public interface BookStoreContract {
    interface Model {
        Flowable<BaseArrayBean<ModulesBean>> getbookstore(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessBookStore(BaseArrayBean<ModulesBean> bean);
    }

    interface Presenter {
        void getbookstore(Context context, Boolean isdynamicapi, String params);
    }
}
