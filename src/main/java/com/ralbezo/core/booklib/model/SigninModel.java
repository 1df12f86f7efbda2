/*
 * Fetches the user's QianDao data, and unlike the other models it builds its own request string
 * instead of taking one from the caller.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserQianDaoInfo;
import com.ralbezo.core.booklib.contract.SigninContract;
import com.ralbezo.core.booklib.net.RetrofitClient;
import com.ralbezo.core.booklib.utility.SignUtility;

import io.reactivex.Flowable;

public class SigninModel implements SigninContract.Model {

    @Override
    public Flowable<BaseObjectBean<UserQianDaoInfo>> getuserqiandaodata(Context context, Boolean isdynamicapi) {
        // The req string is built from op "getuserqiandaodata", the flag true and null as the last
        // argument, when this method runs rather than on subscription.
        String params = SignUtility.GetRequestParams(context, true, "getuserqiandaodata", null);
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getuserqiandaodata(params);
    }
}
