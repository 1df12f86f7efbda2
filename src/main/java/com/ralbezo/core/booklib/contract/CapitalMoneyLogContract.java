/*
 * Interfaces for the capital money log. Model returns a Flowable of a BaseArrayBean, meaning a
 * list of CapitalMoneyLogBean entries; Presenter mirrors the call without a return value, and View
 * receives the list in onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;

import io.reactivex.Flowable;

public interface CapitalMoneyLogContract {
    interface Model {
        Flowable<BaseArrayBean<CapitalMoneyLogBean>> getcapitalmoneylog(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseArrayBean<CapitalMoneyLogBean> bean);
    }

    interface Presenter {
        void getcapitalmoneylog(Context context, Boolean isdynamicapi, String params);
    }
}
