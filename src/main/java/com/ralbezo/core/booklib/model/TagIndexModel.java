/*
 * Loads the tag index as a Flowable of BaseObjectBean<TagIndexInfo> and passes the caller's
 * request string through.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.TagIndexInfo;
import com.ralbezo.core.booklib.contract.TagIndexContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class TagIndexModel implements TagIndexContract.Model {

    @Override
    public Flowable<BaseObjectBean<TagIndexInfo>> gettagindex(Context context, Boolean isdynamicapi, String params) {
        // Network and parsing errors reach the subscriber, not this method.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().gettagindex(params);
    }
}
