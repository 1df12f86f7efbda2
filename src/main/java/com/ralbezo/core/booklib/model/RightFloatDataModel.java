/*
 * Loads the right-float data entries as a Flowable of BaseArrayBean<RightFloatDataBean>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.RightFloatDataBean;
import com.ralbezo.core.booklib.contract.RightFloatDataContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class RightFloatDataModel implements RightFloatDataContract.Model {

    @Override
    public Flowable<BaseArrayBean<RightFloatDataBean>> getrightfloatdata(Context context, Boolean isdynamicapi, String params) {
        // params, built by the caller, is sent unchanged, and nothing happens until the Flowable
        // is subscribed.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getrightfloatdata(params);
    }
}
