/*
 * Declares the userupdateinfo request, which yields a UserInfo in BaseObjectBean reported through
 * onSuccessUserUpdateInfo rather than GetUserUpdateInfoContract's plain onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserInfo;

import io.reactivex.Flowable;

public interface UserUpdateInfoContract {
    interface Model {
        Flowable<BaseObjectBean<UserInfo>> userupdateinfo(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessUserUpdateInfo(BaseObjectBean<UserInfo> bean);
    }

    interface Presenter {
        void userupdateinfo(Context context, Boolean isdynamicapi, String params);
    }
}
