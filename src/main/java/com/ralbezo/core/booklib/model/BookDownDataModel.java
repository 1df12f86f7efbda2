package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookDownDataBean;
import com.ralbezo.core.booklib.contract.BookDownDataContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches book download data; params are passed unchanged to the RetrofitClient API chosen by
 * context and isdynamicapi.
 */
public class BookDownDataModel implements BookDownDataContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookDownDataBean>> getbookdowndata(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookdowndata(params);
    }
}
