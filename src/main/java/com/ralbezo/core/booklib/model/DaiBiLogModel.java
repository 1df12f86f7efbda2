/*
 * Loads the DaiBi log entries as a Flowable of BaseArrayBean<DaiBiLogBean> and passes the caller's
 * request string through to APIService.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.DaiBiLogBean;
import com.ralbezo.core.booklib.contract.DaiBiLogContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class DaiBiLogModel implements DaiBiLogContract.Model {

    @Override
    public Flowable<BaseArrayBean<DaiBiLogBean>> getdaibilog(Context context, Boolean isdynamicapi, String params) {
        // Whatever selects the entries must already be inside params, since it is the only value
        // sent.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getdaibilog(params);
    }
}
