/*
 * Fetches recommended books for the user by passing the query string to the shared
 * RetrofitClient's API and returning the resulting Flowable of an array bean as is; nothing is
 * filtered or cached here.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.UserRecommendBookInfo;
import com.ralbezo.core.booklib.contract.UserRecommendBookContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

public class UserRecommendBookModel implements UserRecommendBookContract.Model
{
    @Override
    public Flowable<BaseArrayBean<UserRecommendBookInfo>> getuserrecommendbook(Context ctx,Boolean isdynamicapi,String param) {
        return RetrofitClient.getInstance(ctx,isdynamicapi).getApi().getuserrecommendbook(param);
    }
}
