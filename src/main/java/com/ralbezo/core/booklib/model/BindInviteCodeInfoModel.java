package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BindInviteCodeInfo;
import com.ralbezo.core.booklib.contract.BindInviteCodeInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches the bind invite code result; params are passed unchanged to the RetrofitClient API
 * chosen by context and isdynamicapi.
 */
public class BindInviteCodeInfoModel implements BindInviteCodeInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<BindInviteCodeInfo>> getbindinvitecodeinfo(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbindinvitecodeinfo(params);
    }
}
