/*
 * Declares the referer user log request; unlike the gift log contract, its result is a single
 * BaseObjectBean of RefererUserLogInfo, delivered to the View through onSuccess.
 */
package com.ralbezo.core.booklib.contract;

import android.content.Context;

import com.ralbezo.core.base.BaseView;
import com.ralbezo.core.booklib.bean.BaseObjectBean;
import com.ralbezo.core.booklib.bean.RefererUserLogInfo;

import io.reactivex.Flowable;

public interface RefererUserLogContract {
    interface Model {
        Flowable<BaseObjectBean<RefererUserLogInfo>> getrefereruserlog(Context context, Boolean isdynamicapi, String params);
    }

    interface View extends BaseView {
        void onSuccess(BaseObjectBean<RefererUserLogInfo> bean);
    }

    interface Presenter {
        void getrefereruserlog(Context context, Boolean isdynamicapi, String params);
    }
}
