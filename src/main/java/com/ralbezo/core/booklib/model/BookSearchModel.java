package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookSearchBean;
import com.ralbezo.core.booklib.contract.BookSearchContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches search data; params are passed unchanged to the RetrofitClient API chosen by context and
 * isdynamicapi.
 */
public class BookSearchModel implements BookSearchContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookSearchBean>> getbooksearch(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbooksearch(params);
    }
}
