/*
 * Returns the book store's modules as a Flowable whose answer is wrapped in
 * BaseArrayBean<ModulesBean> rather than an object bean.
 */
package com.ralbezo.core.booklib.model;

import android.content.Context;

import com.ralbezo.core.booklib.bean.BaseArrayBean;
import com.ralbezo.core.booklib.bean.ModulesBean;
import com.ralbezo.core.booklib.contract.BookStoreContract;
import com.ralbezo.core.booklib.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * 书城首页的模块列表 (commonpage listtype=v5.getbookstore)
 */
public class BookStoreModel implements BookStoreContract.Model {

    @Override
    public Flowable<BaseArrayBean<ModulesBean>> getbookstore(Context context, Boolean isdynamicapi, String params) {
        // The caller must pass the finished req string, because this method adds nothing to it.
        return RetrofitClient.getInstance(context, isdynamicapi).getApi().getbookstore(params);
    }
}
