package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.store.BookRankDataBean;
import com.ralbezo.core.booklib.contract.BookRankDataContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Fetches book rank data; params are passed unchanged to the RetrofitClient API chosen by context
 * and isdynamicapi.
 */
public class BookRankDataModel implements BookRankDataContract.Model {

    @Override
    public Flowable<BaseObjectBean<BookRankDataBean>> getbookrankdata(Context context, Boolean isdynamicapi, String params) {
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookrankdata(params);
    }
}
