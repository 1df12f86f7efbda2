package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyWithDrawDataBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyWithDrawCodeResultContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches the withdraw code result as CapitalMoneyWithDrawDataBean; params are passed unchanged to
 * the RetrofitClient API chosen by context and isdynamicapi.
 */
public class CapitalMoneyWithDrawCodeResultModel implements CapitalMoneyWithDrawCodeResultContract.Model {

    @Override
    public Flowable<BaseObjectBean<CapitalMoneyWithDrawDataBean>> getcapitalmoneywithdrawcoderesult(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getcapitalmoneywithdrawcoderesult(params);
    }
}
