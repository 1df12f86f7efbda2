/*
 * Sends the userbindbankinfo call and returns the server's String answer as a Flowable.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.UserBindBankInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserBindBankInfoModel implements UserBindBankInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<String>> userbindbankinfo(Context context, Boolean isdynamicapi, String params) {
        // Whatever is bound must already be inside params, since it is the only value sent.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().userbindbankinfo(params);
    }
}
