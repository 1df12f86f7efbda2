/*
 * Requests the capital-money withdraw info and returns it as a Flowable of
 * BaseObjectBean<CapitalMoneyWithDrawInfo>, using a request string built by the caller.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawInfo;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class CapitalMoneyWithDrawInfoModel implements CapitalMoneyWithDrawInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<CapitalMoneyWithDrawInfo>> getcapitalmoneywithdrawinfo(Context context, Boolean isdynamicapi, String params) {
        // Nothing is sent here, because Retrofit issues the GET only when the returned Flowable
        // gets a subscriber.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getcapitalmoneywithdrawinfo(params);
    }
}
