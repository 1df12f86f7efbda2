/*
 * Loads the referer user gift log as a Flowable of BaseArrayBean<RefererUserGiftLog>, not the
 * object bean that RefererUserLogModel gets.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.RefererUserGiftLog;
import com.ralbezo.core.booklib.contract.RefererUserGiftLogContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class RefererUserGiftLogModel implements RefererUserGiftLogContract.Model {

    @Override
    public Flowable<BaseArrayBean<RefererUserGiftLog>> getrefererusergiftlog(Context context, Boolean isdynamicapi, String params) {
        // params goes out unchanged as the req query value, and the GET runs on subscription.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getrefererusergiftlog(params);
    }
}
