/*
 * Requests a phone verify code and returns the call as a Flowable whose BaseObjectBean carries a
 * plain String.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.PhoneVerifyCodeContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class PhoneVerifyCodeModel implements PhoneVerifyCodeContract.Model {

    @Override
    public Flowable<BaseObjectBean<String>> getphoneverifycode(Context context, Boolean isdynamicapi, String params) {
        // The request goes out on subscription, so subscribing twice sends two requests.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getphoneverifycode(params);
    }
}
