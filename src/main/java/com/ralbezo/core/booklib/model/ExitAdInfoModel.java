/*
 * Requests the exit-ad info from the server and returns it as a Flowable of
 * BaseObjectBean<ExitAdInfo>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.contract.ExitAdInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class ExitAdInfoModel implements ExitAdInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<ExitAdInfo>> getexitadinfo(Context context, Boolean isdynamicapi, String params) {
        // The caller subscribes to run the GET, and failures arrive through the Flowable rather
        // than being thrown here.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getexitadinfo(params);
    }
}
