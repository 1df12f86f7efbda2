/*
 * Declares the gzh subscribe info request: a Model returning a Flowable of BaseObjectBean of
 * GzhSubScribeInfo, a Presenter with matching arguments, and a View that receives the result in
 * onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.GzhSubScribeInfo;

import io.reactivex.Flowable;

public interface GzhSubScribeInfoContract {
    interface Model {
        Flowable<BaseObjectBean<GzhSubScribeInfo>> getgzhsubscribeinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<GzhSubScribeInfo> bean);
    }

    interface Presenter {
        void getgzhsubscribeinfo(Context context, Boolean isdynamicapi, String params);
    }
}
