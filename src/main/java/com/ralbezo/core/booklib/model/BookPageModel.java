/*
 * Keeps no state between calls. getbookpage hands the caller the API's Flowable of
 * BaseObjectBean<BookPageInfo> unchanged; no mapping, retry or error handling is added at this
 * layer.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookPageInfo;
import com.ralbezo.core.booklib.contract.BookPageContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches book page info; params go unchanged to the API from RetrofitClient.getInstance(context,
 * isdynamicapi).
 */
public class BookPageModel implements BookPageContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookPageInfo>> getbookpage(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookpage(params);
    }
}
