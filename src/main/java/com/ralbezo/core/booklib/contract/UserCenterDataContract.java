/*
 * Declares the user center data request: the Model emits one BaseObjectBean of UserCenterDataBean,
 * the Presenter takes the same arguments, and the View receives the result in onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserCenterDataBean;

import io.reactivex.Flowable;

public interface UserCenterDataContract {
    interface Model {
        Flowable<BaseObjectBean<UserCenterDataBean>> getusercenterdata(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<UserCenterDataBean> bean);
    }

    interface Presenter {
        void getusercenterdata(Context context, Boolean isdynamicapi, String params);
    }
}
