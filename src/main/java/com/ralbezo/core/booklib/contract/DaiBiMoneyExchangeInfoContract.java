/*
 * Declares the Model, View and Presenter for the daibi money exchange info request, which yields
 * one BaseObjectBean of DaiBiMoneyExchangeInfoBean that the View receives through onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;

import io.reactivex.Flowable;

public interface DaiBiMoneyExchangeInfoContract {
    interface Model {
        Flowable<BaseObjectBean<DaiBiMoneyExchangeInfoBean>> getdaibimoneyexchangeinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        /**
         * UserDaiBiExchangeContract reuses this same bean type for its own result.
         */
        void onSuccess(BaseObjectBean<DaiBiMoneyExchangeInfoBean> bean);
    }

    interface Presenter {
        void getdaibimoneyexchangeinfo(Context context, Boolean isdynamicapi, String params);
    }
}
