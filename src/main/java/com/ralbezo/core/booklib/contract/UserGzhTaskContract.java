/*
 * Declares the gzh task request: the Model emits a BaseObjectBean of UserGzhTaskInfo and the View
 * receives it in onSuccess; the Presenter method shares its name with UserInviteRecordContract's
 * Presenter.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.UserGzhTaskInfo;

import io.reactivex.Flowable;

public interface UserGzhTaskContract {
    interface Model {
        Flowable<BaseObjectBean<UserGzhTaskInfo>> getusergzhtask(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<UserGzhTaskInfo> bean);
    }

    interface Presenter {
        void getusergzhtask(Context context, Boolean isdynamicapi, String params);
    }
}
