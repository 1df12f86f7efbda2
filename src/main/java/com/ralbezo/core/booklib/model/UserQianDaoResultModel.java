/*
 * Supplies the contract's model for this result request by handing the parameter string to the
 * shared RetrofitClient's API and returning its Flowable unchanged, so any parsing or error
 * handling happens in the subscriber.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.UserQianDaoResultContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserQianDaoResultModel implements UserQianDaoResultContract.Model
{
    @Override
    public Flowable<BaseObjectBean<ReportActionInfo>> getuserqiandaoresult(Context ctx,Boolean isdynamicapi,String param) {
        return RetrofitClient.getInstance(ctx,isdynamicapi).getApi().getuserqiandaoresult(param);
    }
}
