/*
 * Runs the login call with the caller's request string and returns a Flowable of
 * BaseObjectBean<UserLoginBean>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.contract.UserLoginContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserLoginModel implements UserLoginContract.Model {

    @Override
    public Flowable<BaseObjectBean<UserLoginBean>> userlogin(Context context, Boolean isdynamicapi, String params) {
        // Because the call is a GET, everything sent rides in the URL query string, not in a body.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().userlogin(params);
    }
}
