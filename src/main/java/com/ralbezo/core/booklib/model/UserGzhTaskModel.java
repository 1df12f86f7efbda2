/*
 * Fetches the user's Gzh task info as a Flowable of BaseObjectBean<UserGzhTaskInfo>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserGzhTaskInfo;
import com.ralbezo.core.booklib.contract.UserGzhTaskContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserGzhTaskModel implements UserGzhTaskContract.Model {

    @Override
    public Flowable<BaseObjectBean<UserGzhTaskInfo>> getusergzhtask(Context context, Boolean isdynamicapi, String params) {
        // params goes out unchanged, and nothing is sent until the Flowable is subscribed.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getusergzhtask(params);
    }
}
