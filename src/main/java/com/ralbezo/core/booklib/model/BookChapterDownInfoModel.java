/*
 * Stateless model for chapter-download requests: the Flowable of BaseObjectBean<BookChapter> goes
 * back exactly as the API returns it, with nothing added, so subscribing and error handling happen
 * where that Flowable is consumed.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.contract.BookChapterDownInfoContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches a BookChapter for download; params go unchanged to the API from
 * RetrofitClient.getInstance(context, isdynamicapi).
 */
public class BookChapterDownInfoModel implements BookChapterDownInfoContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookChapter>> getbookchapterdowninfo(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookchapterdowninfo(params);
    }
}
