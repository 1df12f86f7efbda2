/*
 * Defines the three roles for loading ad info. Model returns a Flowable of the wrapped AdInfo,
 * Presenter takes the same three arguments but returns nothing, and View receives the result in
 * onSuccessAd.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ad.AdInfo;

import io.reactivex.Flowable;

public interface AdContract {
    interface Model {
        Flowable<BaseObjectBean<AdInfo>> getadinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessAd(BaseObjectBean<AdInfo> bean);
    }

    interface Presenter {
        void getadinfo(Context context, Boolean isdynamicapi, String params);
    }
}
