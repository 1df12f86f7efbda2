/*
 * Stateless; the client is looked up on each call rather than stored in a field, and the API's
 * Flowable of BaseObjectBean<BookRankBean> is returned without any transformation.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.store.BookRankBean;
import com.ralbezo.core.booklib.contract.BookRankContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches book rank info; params go unchanged to the API from RetrofitClient.getInstance(context,
 * isdynamicapi).
 */
public class BookRankModel implements BookRankContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookRankBean>> getbookrank(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookrank(params);
    }
}
