package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.AppKeFuInfo;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppKeFuInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches getappkefuinfo data; params are passed unchanged to the RetrofitClient API chosen by
 * context and isdynamicapi.
 */
public class AppKeFuInfoModel implements AppKeFuInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<AppKeFuInfo>> getappkefuinfo(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getappkefuinfo(params);
    }
}
