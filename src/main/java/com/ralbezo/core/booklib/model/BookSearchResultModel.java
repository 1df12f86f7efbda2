/*
 * Implements BookSearchResultContract.Model with no state: getbooksearchresult gets the API from
 * RetrofitClient.getInstance(context, isdynamicapi) and returns its Flowable of
 * BaseObjectBean<BookSearchBean> unchanged, passing params as given.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookSearchBean;
import com.ralbezo.core.booklib.contract.BookSearchResultContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class BookSearchResultModel implements BookSearchResultContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookSearchBean>> getbooksearchresult(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbooksearchresult(params);
    }
}
