/*
 * Declares Model, View and Presenter for the app update info call. Model exposes the result as a
 * Flowable; Presenter returns nothing with the same arguments, so the outcome is handed to
 * View.onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.AppUpdateInfo;

import io.reactivex.Flowable;

public interface AppUpdateInfoContract {
    interface Model {
        Flowable<BaseObjectBean<AppUpdateInfo>> getappupdateinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<AppUpdateInfo> bean);
    }

    interface Presenter {
        void getappupdateinfo(Context context, Boolean isdynamicapi, String params);
    }
}
