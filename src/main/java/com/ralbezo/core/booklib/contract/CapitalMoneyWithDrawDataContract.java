/*
 * Interfaces for the withdraw data request. Model returns a Flowable of the wrapped
 * CapitalMoneyWithDrawDataBean, and Presenter repeats the parameters and returns void. View gets
 * onSuccessCapitalMoneyWithDrawData, kept apart from the code result callback of the same bean
 * type.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;

import io.reactivex.Flowable;

public interface CapitalMoneyWithDrawDataContract {
    interface Model {
        Flowable<BaseObjectBean<CapitalMoneyWithDrawDataBean>> getcapitalmoneywithdrawdata(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessCapitalMoneyWithDrawData(BaseObjectBean<CapitalMoneyWithDrawDataBean> bean);
    }

    interface Presenter {
        void getcapitalmoneywithdrawdata(Context context, Boolean isdynamicapi, String params);
    }
}
