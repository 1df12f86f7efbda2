/*
 * Declares the automatic login request, which yields the same UserLoginBean as UserLoginContract
 * but reports it through onSuccessUserAutoLogin instead of onSuccess, so one class can implement
 * both Views.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserLoginBean;

import io.reactivex.Flowable;

public interface UserAutoLoginContract {
    interface Model {
        Flowable<BaseObjectBean<UserLoginBean>> userautologin(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessUserAutoLogin(BaseObjectBean<UserLoginBean> bean);
    }

    interface Presenter {
        void userautologin(Context context, Boolean isdynamicapi, String params);
    }
}
