/*
 * Holds no state; each call returns the API's Flowable as is, adding no scheduling, mapping or
 * error handling, so the caller subscribes and handles the BaseObjectBean result.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.contract.AdContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches ad info; params go unchanged to the API from RetrofitClient.getInstance(context,
 * isdynamicapi).
 */
public class AdModel implements AdContract.Model {

    @Override
    public Flowable<BaseObjectBean<AdInfo>> getadinfo(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getadinfo(params);
    }
}
