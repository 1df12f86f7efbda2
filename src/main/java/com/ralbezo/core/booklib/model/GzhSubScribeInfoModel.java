/*
 * Requests the Gzh subscribe info and returns it as a Flowable of
 * BaseObjectBean<GzhSubScribeInfo>, with the request string supplied by the caller.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.GzhSubScribeInfo;
import com.ralbezo.core.booklib.contract.GzhSubScribeInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class GzhSubScribeInfoModel implements GzhSubScribeInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<GzhSubScribeInfo>> getgzhsubscribeinfo(Context context, Boolean isdynamicapi, String params) {
        // Retrofit sends the GET only when the Flowable is subscribed.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getgzhsubscribeinfo(params);
    }
}
