/*
 * Gets the DaiBi money-exchange info and returns the call as a Flowable whose answer parses into
 * DaiBiMoneyExchangeInfoBean.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.DaiBiMoneyExchangeInfoBean;
import com.ralbezo.core.booklib.contract.DaiBiMoneyExchangeInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class DaiBiMoneyExchangeInfoModel implements DaiBiMoneyExchangeInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<DaiBiMoneyExchangeInfoBean>> getdaibimoneyexchangeinfo(Context context, Boolean isdynamicapi, String params) {
        // UserDaiBiExchangeModel's exchange call yields this same bean type, so the info and the
        // exchange result share one shape.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getdaibimoneyexchangeinfo(params);
    }
}
