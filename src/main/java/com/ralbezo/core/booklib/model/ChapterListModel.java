package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.contract.ChapterListContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches a book's chapter list: params is the signed request, id the book id sent beside it.
 */
public class ChapterListModel implements ChapterListContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookChapterList>> getbookchapterlist(Context context, Boolean isdynamicapi, String id, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookchapterlist(params, id);
    }
}
