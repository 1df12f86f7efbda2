/*
 * Sends the invite-code binding call through APIService and returns the answer as a Flowable of
 * BaseObjectBean<ReportActionInfo>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.UserBindInviteCodeContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserBindInviteCodeModel implements UserBindInviteCodeContract.Model {

    @Override
    public Flowable<BaseObjectBean<ReportActionInfo>> userbindinvitecode(Context context, Boolean isdynamicapi, String params) {
        // The result reuses ReportActionInfo, the same bean that reportaction and
        // getuserqiandaoresult return.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().userbindinvitecode(params);
    }
}
