/*
 * Sends a reportaction call to the server and returns its answer, a
 * BaseObjectBean<ReportActionInfo>, as a Flowable.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.contract.ReportActionContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class ReportActionModel implements ReportActionContract.Model {

    @Override
    public Flowable<BaseObjectBean<ReportActionInfo>> reportaction(Context context, Boolean isdynamicapi, String params) {
        // The report is sent only once the Flowable is subscribed, and a result left unsubscribed
        // sends nothing.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().reportaction(params);
    }
}
