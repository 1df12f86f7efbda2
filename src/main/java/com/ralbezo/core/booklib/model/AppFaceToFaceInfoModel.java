/*
 * Fetches the face-to-face info through APIService and returns the call as a Flowable of
 * BaseObjectBean<AppFaceToFaceInfoBean>.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.AppFaceToFaceInfoBean;
import com.ralbezo.core.booklib.contract.AppFaceToFaceInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class AppFaceToFaceInfoModel implements AppFaceToFaceInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<AppFaceToFaceInfoBean>> getappfacetofaceinfo(Context context, Boolean isdynamicapi, String params) {
        // params is sent unchanged as the req query value, and no request goes out until the
        // Flowable is subscribed.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getappfacetofaceinfo(params);
    }
}
