/*
 * Declares the fuli index request: the Model returns a Flowable of BaseObjectBean of
 * FuLiIndexBean, the Presenter takes the same context, isdynamicapi flag and params string, and
 * the View gets onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.FuLiIndexBean;

import io.reactivex.Flowable;

public interface FuLiIndexContract {
    interface Model {
        Flowable<BaseObjectBean<FuLiIndexBean>> getfuliindex(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<FuLiIndexBean> bean);
    }

    interface Presenter {
        void getfuliindex(Context context, Boolean isdynamicapi, String params);
    }
}
