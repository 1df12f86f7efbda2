/*
 * Groups the interfaces for fetching AppKeFuInfo. Model's getappkefuinfo returns a Flowable, and
 * Presenter's method of the same name takes identical parameters but returns void. The View
 * implementation gets the wrapped bean through onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.AppKeFuInfo;

import io.reactivex.Flowable;

public interface AppKeFuInfoContract {
    interface Model {
        Flowable<BaseObjectBean<AppKeFuInfo>> getappkefuinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<AppKeFuInfo> bean);
    }

    interface Presenter {
        void getappkefuinfo(Context context, Boolean isdynamicapi, String params);
    }
}
