/*
 * Sends a user info update by passing the parameter string straight to the shared RetrofitClient's
 * API and returning the Flowable of the updated UserInfo bean without changing it.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.contract.UserUpdateInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserUpdateInfoModel implements UserUpdateInfoContract.Model
{
    @Override
    public Flowable<BaseObjectBean<UserInfo>> userupdateinfo(Context ctx,Boolean isdynamicapi,String param) {
        return RetrofitClient.getInstance(ctx,isdynamicapi).getApi().userupdateinfo(param);
    }
}
