/*
 * Keeps no fields; getbookclass forwards to the API and returns its Flowable without transforming
 * it, so every book-class result and error reaches the subscriber as the API emits it.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.BookClassBean;
import com.ralbezo.core.booklib.contract.BookClassContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches book classes; params go unchanged to the API from RetrofitClient.getInstance(context,
 * isdynamicapi).
 */
public class BookClassModel implements BookClassContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookClassBean>> getbookclass(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookclass(params);
    }
}
