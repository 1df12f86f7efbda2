/*
 * Fetches the user's update info as a Flowable of BaseObjectBean<UserInfo>, passing the caller's
 * request string through.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.contract.GetUserUpdateInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class GetUserUpdateInfoModel implements GetUserUpdateInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<UserInfo>> getuserupdateinfo(Context context, Boolean isdynamicapi, String params) {
        // The answer uses the same UserInfo bean as APIService.userupdateinfo, so both calls parse
        // alike.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getuserupdateinfo(params);
    }
}
