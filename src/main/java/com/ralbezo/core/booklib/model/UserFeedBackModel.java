/*
 * Sends the userfeedback call and returns the server's String answer as a Flowable.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.UserFeedBackContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserFeedBackModel implements UserFeedBackContract.Model {

    @Override
    public Flowable<BaseObjectBean<String>> userfeedback(Context context, Boolean isdynamicapi, String params) {
        // Because the call is a GET, everything sent rides in the req query string, not in a
        // request body.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().userfeedback(params);
    }
}
