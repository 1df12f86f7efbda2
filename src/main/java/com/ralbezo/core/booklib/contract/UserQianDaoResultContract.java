/*
 * Declares the qiandao result request; its result reuses ReportActionInfo in BaseObjectBean and
 * reaches the View through onSuccessUserQianDaoResult rather than onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.ReportActionInfo;

import io.reactivex.Flowable;

public interface UserQianDaoResultContract {
    interface Model {
        Flowable<BaseObjectBean<ReportActionInfo>> getuserqiandaoresult(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccessUserQianDaoResult(BaseObjectBean<ReportActionInfo> bean);
    }

    interface Presenter {
        void getuserqiandaoresult(Context context, Boolean isdynamicapi, String params);
    }
}
