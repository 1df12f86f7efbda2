/*
 * Declares the request that fetches a UserInfo wrapped in BaseObjectBean, which the View receives
 * through plain onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserInfo;

import io.reactivex.Flowable;

public interface GetUserUpdateInfoContract {
    interface Model {
        Flowable<BaseObjectBean<UserInfo>> getuserupdateinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        /**
         * UserUpdateInfoContract carries the same UserInfo type but names its callback
         * onSuccessUserUpdateInfo.
         */
        void onSuccess(BaseObjectBean<UserInfo> bean);
    }

    interface Presenter {
        void getuserupdateinfo(Context context, Boolean isdynamicapi, String params);
    }
}
