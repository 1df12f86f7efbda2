/*
 * Declares the login request: the Model emits a BaseObjectBean of UserLoginBean, the View receives
 * it through onSuccess, and UserAutoLoginContract returns the same bean type.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserLoginBean;

import io.reactivex.Flowable;

public interface UserLoginContract {
    interface Model {
        Flowable<BaseObjectBean<UserLoginBean>> userlogin(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<UserLoginBean> bean);
    }

    interface Presenter {
        void userlogin(Context context, Boolean isdynamicapi, String params);
    }
}
