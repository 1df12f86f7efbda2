package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.CapitalMoneyLogBean;
import com.ralbezo.core.booklib.contract.CapitalMoneyLogContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches the capital money log as an array bean; params go unchanged to the API from
 * RetrofitClient.getInstance(context, isdynamicapi).
 */
public class CapitalMoneyLogModel implements CapitalMoneyLogContract.Model {

    @Override
    public Flowable<BaseArrayBean<CapitalMoneyLogBean>> getcapitalmoneylog(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getcapitalmoneylog(params);
    }
}
