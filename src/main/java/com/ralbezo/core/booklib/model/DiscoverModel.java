/*
 * Fetches book feeds for the discover contract and returns BaseArrayBean<BookFeedsInfo> wrapped in
 * a Flowable.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;
import com.ralbezo.core.booklib.contract.DiscoverContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class DiscoverModel implements DiscoverContract.Model {

    @Override
    public Flowable<BaseArrayBean<BookFeedsInfo>> getbookfeeds(Context context, Boolean isdynamicapi, String params) {
        // Like every call here, params travels as the req query value to the single "api" path.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookfeeds(params);
    }
}
