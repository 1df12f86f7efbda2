/*
 * Has no fields, so instances hold no state between calls. getappupdateinfo adds no scheduling,
 * mapping or error handling; the caller subscribes to the returned Flowable and reads the
 * AppUpdateInfo out of its BaseObjectBean.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.AppUpdateInfo;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.AppUpdateInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches app update info; params go unchanged to the API from RetrofitClient.getInstance(context,
 * isdynamicapi).
 */
public class AppUpdateInfoModel implements AppUpdateInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<AppUpdateInfo>> getappupdateinfo(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getappupdateinfo(params);
    }
}
