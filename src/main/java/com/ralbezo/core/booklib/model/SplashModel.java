/*
 * Requests the splash info and returns it as a Flowable of BaseObjectBean<SplashInfo>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.contract.SplashContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class SplashModel implements SplashContract.Model {

    @Override
    public Flowable<BaseObjectBean<SplashInfo>> getsplashinfo(Context context, Boolean isdynamicapi, String params) {
        // The caller supplies the finished req string, and the GET runs only when the Flowable is
        // subscribed.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getsplashinfo(params);
    }
}
