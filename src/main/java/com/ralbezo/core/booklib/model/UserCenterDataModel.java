/*
 * Loads the user-center data as a Flowable of BaseObjectBean<UserCenterDataBean>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserCenterDataBean;
import com.ralbezo.core.booklib.contract.UserCenterDataContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserCenterDataModel implements UserCenterDataContract.Model {

    @Override
    public Flowable<BaseObjectBean<UserCenterDataBean>> getusercenterdata(Context context, Boolean isdynamicapi, String params) {
        // params is sent unchanged as the req query value, and the GET runs only when the Flowable
        // is subscribed.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getusercenterdata(params);
    }
}
