/*
 * Requests the user's jackpot info and returns it as a Flowable of
 * BaseObjectBean<UserJackPotInfo>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserJackPotInfo;
import com.ralbezo.core.booklib.contract.UserJackPotInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserJackPotInfoModel implements UserJackPotInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<UserJackPotInfo>> getuserjackpotinfo(Context context, Boolean isdynamicapi, String params) {
        // params is sent as the req query value, and each subscription to the result makes its own
        // request.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getuserjackpotinfo(params);
    }
}
