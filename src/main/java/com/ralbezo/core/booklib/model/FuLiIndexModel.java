/*
 * Loads the FuLi index data through APIService and returns a Flowable of
 * BaseObjectBean<FuLiIndexBean>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.FuLiIndexBean;
import com.ralbezo.core.booklib.contract.FuLiIndexContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class FuLiIndexModel implements FuLiIndexContract.Model {

    @Override
    public Flowable<BaseObjectBean<FuLiIndexBean>> getfuliindex(Context context, Boolean isdynamicapi, String params) {
        // No state is kept between calls, and each call asks RetrofitClient.getInstance for the
        // API again.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getfuliindex(params);
    }
}
