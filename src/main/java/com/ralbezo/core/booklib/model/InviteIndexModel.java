/*
 * Loads the invite index as a Flowable of BaseObjectBean<InviteIndexBean> and passes params
 * straight to APIService.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.InviteIndexBean;
import com.ralbezo.core.booklib.contract.InviteIndexContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class InviteIndexModel implements InviteIndexContract.Model {

    @Override
    public Flowable<BaseObjectBean<InviteIndexBean>> getinviteindex(Context context, Boolean isdynamicapi, String params) {
        // params must already be the full req string from SignUtility.GetRequestParams, because
        // this class adds nothing to it.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getinviteindex(params);
    }
}
