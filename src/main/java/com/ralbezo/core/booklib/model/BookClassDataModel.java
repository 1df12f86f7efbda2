package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookClassDataBean;
import com.ralbezo.core.booklib.contract.BookClassDataContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches book class data; params are passed unchanged to the RetrofitClient API chosen by context
 * and isdynamicapi.
 */
public class BookClassDataModel implements BookClassDataContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookClassDataBean>> getbookclassdata(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookclassdata(params);
    }
}
