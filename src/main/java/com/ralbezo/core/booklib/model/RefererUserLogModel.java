/*
 * Fetches the referer user log as one RefererUserLogInfo object inside BaseObjectBean and returns
 * it as a Flowable.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.RefererUserLogInfo;
import com.ralbezo.core.booklib.contract.RefererUserLogContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class RefererUserLogModel implements RefererUserLogContract.Model {

    @Override
    public Flowable<BaseObjectBean<RefererUserLogInfo>> getrefereruserlog(Context context, Boolean isdynamicapi, String params) {
        // Nothing is cached here, so each subscription to the result issues its own GET.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getrefereruserlog(params);
    }
}
