/*
 * Interfaces for submitting a withdrawal code. Model returns a Flowable of
 * BaseObjectBean<CapitalMoneyWithDrawDataBean>, the same bean type as the withdraw data request.
 * The callback has its own name, onSuccessCapitalMoneyWithDrawCodeResult, so one screen can
 * implement both Views.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;

import io.reactivex.Flowable;

public interface CapitalMoneyWithDrawCodeResultContract {
    interface Model {
        Flowable<BaseObjectBean<CapitalMoneyWithDrawDataBean>> getcapitalmoneywithdrawcoderesult(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessCapitalMoneyWithDrawCodeResult(BaseObjectBean<CapitalMoneyWithDrawDataBean> bean);
    }

    interface Presenter {
        void getcapitalmoneywithdrawcoderesult(Context context, Boolean isdynamicapi, String params);
    }
}
