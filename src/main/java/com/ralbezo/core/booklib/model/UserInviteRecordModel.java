/*
 * Loads the user's invite records as a list, returned as a Flowable of
 * BaseArrayBean<InviteRecordBean>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.InviteRecordBean;
import com.ralbezo.core.booklib.contract.UserInviteRecordContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserInviteRecordModel implements UserInviteRecordContract.Model {

    @Override
    public Flowable<BaseArrayBean<InviteRecordBean>> getuserinviterecord(Context context, Boolean isdynamicapi, String params) {
        // The caller's params is the only value sent, so anything that selects the records must be
        // inside it.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getuserinviterecord(params);
    }
}
