package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.contract.ReadContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches one chapter: params is the signed request, id the book id sent beside it.
 */
public class ReadModel implements ReadContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookChapter>> getbookchapterinfo(Context context, Boolean isdynamicapi, String id, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookchapterinfo(params, id);
    }
}
