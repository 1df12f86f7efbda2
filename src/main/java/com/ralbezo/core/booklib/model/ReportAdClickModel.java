/*
 * Sends an ad-click report and returns the server's String answer as a Flowable.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.contract.ReportAdClickContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class ReportAdClickModel implements ReportAdClickContract.Model {

    @Override
    public Flowable<BaseObjectBean<String>> reportadclick(Context context, Boolean isdynamicapi, String params) {
        // Like every call here, the report is a GET that carries params as the req query value.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().reportadclick(params);
    }
}
