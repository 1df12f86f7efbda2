package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookShelfTopDataBean;
import com.ralbezo.core.booklib.contract.BookShelfTopDataContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches the shelf top data; params are passed unchanged to the RetrofitClient API chosen by
 * context and isdynamicapi.
 */
public class BookShelfTopDataModel implements BookShelfTopDataContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookShelfTopDataBean>> getbookshelftopdata(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookshelftopdata(params);
    }
}
