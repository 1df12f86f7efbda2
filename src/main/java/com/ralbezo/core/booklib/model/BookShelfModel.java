/*
 * Stateless shelf fetch: getbookshelfdata passes params and userid to the API in that order, using
 * the client picked for context and isdynamicapi, and returns its Flowable of
 * BaseArrayBean<TagBooksInfo> unchanged.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.contract.BookShelfContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class BookShelfModel implements BookShelfContract.Model {

    @Override
    public Flowable<BaseArrayBean<TagBooksInfo>> getbookshelfdata(Context context, Boolean isdynamicapi, String params, String userid) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookshelfdata(params, userid);
    }
}
