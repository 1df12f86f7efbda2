/*
 * Declares the invite index request: the Model emits a BaseObjectBean of InviteIndexBean, which
 * the View receives in onSuccess, and the Presenter method has the Model's signature without a
 * return value.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.InviteIndexBean;

import io.reactivex.Flowable;

public interface InviteIndexContract {
    interface Model {
        Flowable<BaseObjectBean<InviteIndexBean>> getinviteindex(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<InviteIndexBean> bean);
    }

    interface Presenter {
        void getinviteindex(Context context, Boolean isdynamicapi, String params);
    }
}
