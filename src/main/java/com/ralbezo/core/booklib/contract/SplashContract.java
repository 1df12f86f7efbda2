/*
 * Declares the splash info request: a Model returning a Flowable of BaseObjectBean of SplashInfo,
 * a Presenter with the same arguments, and a View receiving the result in onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.SplashInfo;

import io.reactivex.Flowable;

public interface SplashContract {
    interface Model {
        Flowable<BaseObjectBean<SplashInfo>> getsplashinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<SplashInfo> bean);
    }

    interface Presenter {
        void getsplashinfo(Context context, Boolean isdynamicapi, String params);
    }
}
