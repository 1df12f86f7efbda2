/*
 * Runs the auto-login call and returns its UserLoginBean answer, wrapped in BaseObjectBean, as a
 * Flowable.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserLoginBean;
import com.ralbezo.core.booklib.contract.UserAutoLoginContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserAutoLoginModel implements UserAutoLoginContract.Model {

    @Override
    public Flowable<BaseObjectBean<UserLoginBean>> userautologin(Context context, Boolean isdynamicapi, String params) {
        // UserLoginModel's login call parses into the same UserLoginBean, so both login paths
        // share one result shape.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().userautologin(params);
    }
}
