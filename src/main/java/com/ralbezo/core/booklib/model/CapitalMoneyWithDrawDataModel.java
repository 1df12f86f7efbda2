/*
 * Asks the server for the capital-money withdraw data through APIService and passes the resulting
 * Flowable back to its caller unchanged.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawDataContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class CapitalMoneyWithDrawDataModel implements CapitalMoneyWithDrawDataContract.Model {

    @Override
    public Flowable<BaseObjectBean<CapitalMoneyWithDrawDataBean>> getcapitalmoneywithdrawdata(Context context, Boolean isdynamicapi, String params) {
        // getcapitalmoneywithdrawcoderesult returns the same CapitalMoneyWithDrawDataBean type, so
        // both answers parse through one bean.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getcapitalmoneywithdrawdata(params);
    }
}
